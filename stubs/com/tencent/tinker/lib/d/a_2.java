// Stand-in for Tinker's instance (obfuscated name, in no published jar): a(context) is the Tinker
// of the app, a() its load result, and that result's a() the loaded patch's version, which is
// null here: no patch is ever loaded.
package com.tencent.tinker.lib.d;

import android.content.Context;

public class a_2 {

    private static final a_2 instance = new a_2();
    private final LoadResult loadResult = new LoadResult();

    public static a_2 a(Context context) {
        return instance;
    }

    public LoadResult a() {
        return loadResult;
    }

    public static class LoadResult {

        public String a() {
            return null;
        }
    }
}
