// Stands in for xUtils 2 RequestParams under a second renamed face (add = addBodyParameter).
package com.net.http.request;

public class FormParams extends com.lidroid.xutils.http.RequestParams {
    public void add(String key, String value) {
        a(key, value);
    }
}
