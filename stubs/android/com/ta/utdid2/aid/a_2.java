// Stands in for the UTDID aid holder: log tag a, context b, and a lookup that gives no aid.
package com.ta.utdid2.aid;

import android.content.Context;

public class a_2 {
    public static final String a = "AidManager";
    public Context b;

    public static a_2 a(Context context) {
        a_2 instance = new a_2();
        instance.b = context;
        return instance;
    }

    public String a(String appName, String token, String utdid) {
        return "";
    }
}
