// Stands in for xUtils 2 HttpUtils under its obfuscated name: a thin face over com.lidroid.xutils.HttpUtils.
package com.a.a;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class a_2 extends HttpUtils {
    public a_2(int timeout) {
        super(timeout);
    }

    public void a(com.a.a.c.b.d method, String url, com.a.a.c.f params, RequestCallBack<?> callBack) {
        send(HttpRequest.HttpMethod.valueOf(method.name()), url, params, callBack);
    }

    public void a(com.a.a.c.b.d method, String url, RequestCallBack<?> callBack) {
        send(HttpRequest.HttpMethod.valueOf(method.name()), url, null, callBack);
    }
}
