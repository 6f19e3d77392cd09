// Stands in for xUtils 2 RequestParams under a renamed face (addParam = addBodyParameter).
package com.net.http.request;

public class RequestParams extends com.lidroid.xutils.http.RequestParams {
    public void addParam(String key, String value) {
        a(key, value);
    }
}
