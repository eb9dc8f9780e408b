/*
 * Serves as an uncaught-exception handler. It writes each crash to a log file named by the current
 * time, trims the folder to the newest files, then passes the exception to whichever handler was
 * the default when it was built.
 */
package cn.com.zennotor.client.core.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Arrays;

/**
 * 崩溃处理：把未捕获异常的堆栈写入files/crash目录，最多保留limit个文件，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final File crashDir;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private int limit = 10;

    public CrashHandler(Context context) {
        crashDir = new File(context.getFilesDir(), "crash");
        // Captured at construction, before this handler can be installed, so the earlier handler
        // still receives the exception afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            crashDir.mkdirs();
            PrintWriter writer = new PrintWriter(new FileWriter(new File(crashDir, System.currentTimeMillis() + ".log")));
            ex.printStackTrace(writer);
            writer.close();
            File[] files = crashDir.listFiles();
            if (files != null && files.length > limit) {
                // 文件名是时间，按名字排序后删掉最早的
                Arrays.sort(files);
                for (int i = 0; i < files.length - limit; i++) {
                    files[i].delete();
                }
            }
        } catch (Exception e) {
            // Failures while logging are swallowed so the exception still reaches the default
            // handler.
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
