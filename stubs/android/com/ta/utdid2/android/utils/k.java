// Stands in for the UTDID stored-value check: nothing passes.
package com.ta.utdid2.android.utils;

public class k {
    public static boolean a(String str) {
        return false;
    }
}
