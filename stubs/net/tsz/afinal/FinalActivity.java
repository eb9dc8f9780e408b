// Stand-in for afinal (not served): the view injection of FinalActivity.
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Sets each @ViewInject field of an object to the view of that id, and wires the view's clicks to
 * the named public method(View) of the object.
 */
public class FinalActivity {

    public static void initInjectedView(Activity activity) {
        initInjectedView(activity, activity.getWindow().getDecorView());
    }

    public static void initInjectedView(Object injectedSource, View sourceView) {
        for (Class<?> c = injectedSource.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    View view = sourceView.findViewById(inject.id());
                    field.set(injectedSource, view);
                    // Only click is wired in this stub; the library's ViewInject can also name
                    // long-click, item-click, item-long-click and item-select handlers.
                    if (view != null && inject.click().length() > 0) {
                        view.setOnClickListener(new ClickListener(injectedSource, inject.click()));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static class ClickListener implements View.OnClickListener {
        private final Object handler;
        private final String methodName;

        ClickListener(Object handler, String methodName) {
            this.handler = handler;
            this.methodName = methodName;
        }

        @Override
        public void onClick(View v) {
            try {
                Method method = handler.getClass().getMethod(methodName, View.class);
                method.invoke(handler, v);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
