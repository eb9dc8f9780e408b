/*
 * Subclasses the support library FileProvider without adding any behavior.
 */
package cn.com.zennotor.client.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
