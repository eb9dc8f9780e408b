// Stand-in for Tinker's load (obfuscated name, in no published jar): nothing is loaded or patched.
package com.tencent.tinker.lib.c;

import android.content.Context;

public class a_2 {

    public a_2(Context context) {
    }
}
