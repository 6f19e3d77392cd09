// Stands in for the UTDID string helper: true when the string is null or empty.
package com.ta.utdid2.android.utils;

public class i {
    public static boolean a(String str) {
        return str == null || str.length() == 0;
    }
}
