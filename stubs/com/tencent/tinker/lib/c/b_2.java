// Stand-in for Tinker's patch (obfuscated name, in no published jar): nothing is loaded or patched.
package com.tencent.tinker.lib.c;

import android.content.Context;

public class b_2 {

    public b_2(Context context) {
    }
}
