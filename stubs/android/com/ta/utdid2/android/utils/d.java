// Stands in for the UTDID debug switch: off.
package com.ta.utdid2.android.utils;

public class d {
    public static boolean a = false;
}
