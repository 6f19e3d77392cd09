// Stands in for the Alipay SDK loading-dialog holder that b_2 reads: encoded spinner image, context, message.
package com.alipay.sdk.k;

import android.content.Context;

class a_2 {
    static String a = "";
    Context d;
    String e;
}
