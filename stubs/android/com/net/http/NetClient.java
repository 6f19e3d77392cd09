// Stands in for xUtils 2 HttpUtils under a second renamed face: a thin face over com.lidroid.xutils.HttpUtils.
package com.net.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.net.http.request.FormParams;
import com.net.http.request.method.HttpVerb;

public class NetClient extends HttpUtils {
    public NetClient(int timeout) {
        super(timeout);
    }

    public void send(HttpVerb verb, String url, com.a.a.c.a.d callBack) {
        send(HttpRequest.HttpMethod.valueOf(verb.name()), url, null, callBack);
    }

    public void send(HttpVerb verb, String url, FormParams params, com.a.a.c.a.d callBack) {
        send(HttpRequest.HttpMethod.valueOf(verb.name()), url, params, callBack);
    }
}
