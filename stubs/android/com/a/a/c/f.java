// Stands in for xUtils 2 RequestParams under its obfuscated name.
package com.a.a.c;

import com.lidroid.xutils.http.RequestParams;

public class f extends RequestParams {
}
