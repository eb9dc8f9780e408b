// Stand-in for Tinker's installer (obfuscated name, in no published jar): there are no patches, so
// installing only keeps the delegate.
package com.tencent.tinker.lib.d;

import com.tencent.tinker.lib.b.e;
import com.tencent.tinker.lib.b.g;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class c_2 {

    private static DefaultApplicationLike installed;

    public static void a(DefaultApplicationLike applicationLike, com.tencent.tinker.lib.c.a_2 loadReporter,
                         com.tencent.tinker.lib.c.b_2 patchReporter, com.tencent.tinker.lib.a.a_2 patchListener,
                         Class<?> resultServiceClass, g upgradePatch, e repairPatch) {
        installed = applicationLike;
    }
}
