// Stands in for the UTDID device-id lookup: no id here.
package com.ta.utdid2.device;

import android.content.Context;

public class c {
    public static String a(Context context) {
        return "";
    }
}
