/*
 * Runtime class annotation holding a string resource id; MainActivity reads it by reflection for
 * each tab label.
 */
package cn.com.zennotor.client.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fragment的标题(字符串资源)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FragmentTitle {
    int value();
}
