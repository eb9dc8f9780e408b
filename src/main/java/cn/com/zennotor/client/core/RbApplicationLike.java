/*
 * Provides the shared base for the application object: onBaseContextAttached records the instance
 * for get(), installs MultiDex and starts Tinker, all before onCreate runs. onCreate then creates
 * the shared RbMap and kills the process when the APK signature digest does not match a fixed
 * value, so getMap() returns null before onCreate. Subclasses supply the client folder name and
 * may set the debug flag.
 */
package cn.com.zennotor.client.core;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.support.multidex.MultiDex;

import cn.com.zennotor.client.core.cache.CacheManager;
import cn.com.zennotor.client.core.security.SignatureDigest;
import cn.com.zennotor.client.core.util.AppUtils;
import cn.com.zennotor.client.core.library.tinker.service.SampleResultService;
import cn.com.zennotor.client.core.model.RbMap;

import com.tencent.tinker.lib.b.e;
import com.tencent.tinker.lib.b.g;
import com.tencent.tinker.lib.c.b_2;
import com.tencent.tinker.lib.d.c_2;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

/**
 * App基类
 * 提供全局变量
 * 提供获取APP运行的目录名的方法
 */
public abstract class RbApplicationLike extends DefaultApplicationLike
{
    /**
     * Set in onBaseContextAttached, the earliest hook, so get() already works before onCreate.
     */
    private static RbApplicationLike appLike;

    public RbApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent, Resources[] resources, ClassLoader[] classLoader, AssetManager[] assetManager) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent, resources, classLoader, assetManager);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        appLike = this;
        // Installed here so that classes from secondary dex files can load during the rest of
        // startup.
        MultiDex.install(base);

        // 安装Tinker热修复
        com.tencent.tinker.lib.c.a_2 loadReporter = new com.tencent.tinker.lib.c.a_2(appLike.getApplication());
        b_2 patchReporter = new b_2(appLike.getApplication());
        com.tencent.tinker.lib.a.a_2 patchListener = new com.tencent.tinker.lib.a.a_2(appLike.getApplication());
        g upgradePatch = new g();
        e repairPatch = new e();
        c_2.a(appLike, loadReporter, patchReporter, patchListener, SampleResultService.class, upgradePatch, repairPatch);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    private RbMap map;

    @Override
    public void onCreate()
    {
        super.onCreate();

        map = new RbMap();

        // On a mismatch the process is killed here, so subclass code after super.onCreate() runs
        // only when the check passes.
        if (!verifySignature())
        {
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops everything held by CacheManager when the system reports low memory.
        CacheManager.getInstance().clear();
    }

    public static RbApplicationLike get()
    {
        return appLike;
    }

    /**
     * Defaults to false and changes only through setDebug.
     */
    private boolean isDebug = false;

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public RbMap getMap() {
        return map;
    }

    /**
     * @return 客户端目录名
     */
    public abstract String getClientFolderName();

    /**
     * 签名校验，比较APK签名摘要
     */
    public boolean verifySignature()
    {
        String markup = "A73246D38908B8B6BD688F762A80693A";

        // Hashes the signature from AppUtils and compares it with markup by String.equals, so the
        // digest must match exactly, including letter case; a null digest yields false.
        String signature = SignatureDigest.md5(AppUtils.getSignature(getApplication()));
        return markup.equals(signature);
    }
}
