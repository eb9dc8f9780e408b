// Stand-in for ShareSDK's comment service (not served): the rules a comment must pass.
package cn.sharesdk.socialization;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a comment is checked against; one whose onFilter is true rejects it.
 */
public class CommentFilter {

    private final List<FilterItem> items;

    private CommentFilter(List<FilterItem> items) {
        this.items = items;
    }

    public interface FilterItem {

        boolean onFilter(String comment);

        int getFilterCode();
    }

    public static class Builder {
        private final List<FilterItem> items = new ArrayList<FilterItem>();

        public void append(FilterItem item) {
            items.add(item);
        }

        public CommentFilter build() {
            return new CommentFilter(new ArrayList<FilterItem>(items));
        }
    }
}
