// Stands in for the UTDID stored-aid store: nothing is stored here.
package com.ta.utdid2.aid;

import android.content.Context;

public class c {
    public static String a(Context context, String appName, String token) {
        return "";
    }

    public static String b(Context context, String appName, String token) {
        return "";
    }
}
