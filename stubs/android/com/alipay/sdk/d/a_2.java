// Stands in for the Alipay SDK Base64 helper: decodes a Base64 string.
package com.alipay.sdk.d;

import android.util.Base64;

public final class a_2 {
    public static byte[] a(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
