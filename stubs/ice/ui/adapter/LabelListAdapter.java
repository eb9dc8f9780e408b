// Stand-in for the private ice.ui library (not in the project): a list adapter that shows the
// fields of each item in a row.
package ice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ice.ui.bind.EditFieldBinder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Each row is inflated from the item layout; the named field of the item is the text of the
 * row's TextView (the view with the given id, else the row itself); with no field named, the
 * EditFieldBinder fills the row's tagged views. The ItemBinder, if set, finishes the row.
 */
public class LabelListAdapter extends BaseAdapter {

    private final Context context;
    private final List<?> items;
    private final int layoutId;
    private final String fieldName;
    private final int textViewId;
    private ItemBinder itemBinder;

    public LabelListAdapter(Context context, List<?> items, int layoutId) {
        this(context, items, layoutId, null, 0);
    }

    public LabelListAdapter(Context context, List<?> items, int layoutId, String fieldName) {
        this(context, items, layoutId, fieldName, 0);
    }

    public LabelListAdapter(Context context, List<?> items, int layoutId, String fieldName, int textViewId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.fieldName = fieldName;
        this.textViewId = textViewId;
    }

    public void setItemBinder(ItemBinder itemBinder) {
        this.itemBinder = itemBinder;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        Object item = items.get(position);
        View label = textViewId != 0 ? convertView.findViewById(textViewId) : convertView;
        if (fieldName == null) {
            new EditFieldBinder().bind(convertView, item);
        } else if (label instanceof TextView) {
            ((TextView) label).setText(valueOf(item, fieldName));
        }
        if (itemBinder != null) {
            itemBinder.bindView(position, convertView, parent, item);
        }
        return convertView;
    }

    private static String valueOf(Object item, String name) {
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(item);
                return value == null ? "" : String.valueOf(value);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return "";
            }
        }
        return "";
    }

    public interface ItemBinder {
        void bindView(int position, View convertView, ViewGroup parent, Object itemData);
    }
}
