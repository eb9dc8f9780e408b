// Stand-in for the private ice.ui library (not in the project): fills a form from a bean.
package ice.ui.bind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import ice.ui.EditFieldView;

/**
 * Every view under root whose tag names a field of the bean gets that field's value: an
 * EditFieldView through setValue, a TextView as its text.
 */
public class EditFieldBinder {

    public void bind(View root, Object bean) {
        Object tag = root.getTag();
        if (tag instanceof String && (root instanceof EditFieldView || root instanceof TextView)) {
            Field field = fieldOf(bean.getClass(), (String) tag);
            String value = field == null ? null : valueOf(field, bean);
            if (field == null) {
                // not a field of the bean: left as it is
            } else if (root instanceof EditFieldView) {
                ((EditFieldView) root).setValue(value);
                return;
            } else if (root instanceof TextView) {
                ((TextView) root).setText(value);
                return;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i), bean);
            }
        }
    }

    private static Field fieldOf(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static String valueOf(Field field, Object bean) {
        try {
            Object value = field.get(bean);
            return value == null ? null : String.valueOf(value);
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
