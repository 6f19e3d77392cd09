// Stands in for the UTDID network check: no request is allowed.
package com.ta.utdid2.android.utils;

import android.content.Context;

public class f {
    public static boolean a(Context context) {
        return false;
    }
}
