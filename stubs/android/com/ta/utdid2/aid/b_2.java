// Stands in for the UTDID aid requester: log tag a, an instance per context, and the request url.
package com.ta.utdid2.aid;

import android.content.Context;

public class b_2 {
    public static final String a = "AidRequester";

    public static b_2 a(Context context) {
        return new b_2();
    }

    public static String b(String appName, String token, String utdid, String oldAid) {
        return "";
    }
}
