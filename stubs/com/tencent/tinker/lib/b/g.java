// Stand-in for Tinker's upgrade patch (obfuscated name, in no published jar): no patch is applied.
package com.tencent.tinker.lib.b;

public class g {
}
