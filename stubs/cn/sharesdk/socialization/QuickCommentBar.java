// Stand-in for ShareSDK's comment service (not served): a plain stand-in of the quick comment bar;
// with no comment server it shows a back button only and sends nothing.
package cn.sharesdk.socialization;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Holds the topic, the text to share, the filter and the share sheet that the bar would use.
 */
public class QuickCommentBar extends LinearLayout {

    private final ImageView back;
    private String topicId;
    private String topicTitle;
    private String textToShare;
    private boolean accountChangeable = true;
    private CommentFilter filter;
    private OnekeyShare share;

    public QuickCommentBar(Context context) {
        this(context, null);
    }

    public QuickCommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        addView(back);
    }

    public void setTopic(String topicId, String topicTitle, String publishTime, String author) {
        this.topicId = topicId;
        this.topicTitle = topicTitle;
    }

    public void setTextToShare(String text) {
        textToShare = text;
    }

    public ImageView getBackButton() {
        return back;
    }

    public void setAuthedAccountChangeable(boolean changeable) {
        accountChangeable = changeable;
    }

    public void setCommentFilter(CommentFilter filter) {
        this.filter = filter;
    }

    public void setOnekeyShare(OnekeyShare share) {
        this.share = share;
    }
}
