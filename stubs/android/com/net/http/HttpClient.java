// Stands in for xUtils 2 HttpUtils under a renamed face: a thin face over com.lidroid.xutils.HttpUtils.
package com.net.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.net.http.request.RequestParams;
import com.net.http.request.method.HttpMethod;

public class HttpClient extends HttpUtils {
    public HttpClient() {
        super();
    }

    public HttpClient(int timeout) {
        super(timeout);
    }

    public void send(HttpMethod method, String url, RequestParams params, com.a.a.c.a.d callBack) {
        send(HttpRequest.HttpMethod.valueOf(method.name()), url, params, callBack);
    }

    public void sendRequest(HttpMethod method, String url, com.a.a.c.a.d callBack) {
        send(HttpRequest.HttpMethod.valueOf(method.name()), url, null, callBack);
    }

    public void download(String url, String targetPath, com.a.a.c.a.d callBack) {
        super.download(url, targetPath, callBack);
    }
}
