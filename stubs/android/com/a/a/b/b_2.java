// Stands in for xUtils 2 HttpException under its obfuscated name.
package com.a.a.b;

import com.lidroid.xutils.exception.HttpException;

public class b_2 extends HttpException {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
