/*
 * Groups the app's custom permission name strings under a nested permission class.
 */
package cn.com.zennotor.client;

/**
 * 统一包含应用程序需要的权限
 */
public final class Manifest {
    public static final class permission {

        //自定义权限
        public static final String JPUSH_MESSAGE = "cn.com.zennotor.client.permission.JPUSH_MESSAGE";

    }
}
