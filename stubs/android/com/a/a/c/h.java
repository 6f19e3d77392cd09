// Stands in for xUtils 2 ResponseInfo under its obfuscated name: a is the result.
package com.a.a.c;

public class h {
    public Object a;

    public h(Object a) {
        this.a = a;
    }
}
