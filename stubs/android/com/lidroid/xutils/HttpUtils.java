// Stands in for xUtils 2 HttpUtils: HttpURLConnection on a background thread, replies on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
    private final int timeout;

    public HttpUtils() {
        this(15000);
    }

    public HttpUtils(int timeout) {
        this.timeout = timeout;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        request(method, url, null, null, callBack);
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        request(method, url, params, null, callBack);
    }

    // Writes the body to targetPath; the result handed to onSuccess is the File.
    public void download(String url, String targetPath, RequestCallBack<File> callBack) {
        request(HttpRequest.HttpMethod.GET, url, null, new File(targetPath), callBack);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void request(HttpRequest.HttpMethod method, String url, RequestParams params, File target, RequestCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callBack::onStart);
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                conn.setRequestMethod(method.name());
                if (method == HttpRequest.HttpMethod.POST) {
                    byte[] body = (params == null ? "" : params.toFormBody()).getBytes(StandardCharsets.UTF_8);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                int status = conn.getResponseCode();
                if (status < 200 || status > 299) {
                    String msg = "HTTP " + status;
                    main.post(() -> callBack.onFailure(new HttpException(msg, null), msg));
                    return;
                }
                Object result;
                try (InputStream in = conn.getInputStream();
                     OutputStream out = target == null ? new ByteArrayOutputStream() : new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    long count = 0;
                    for (int n; (n = in.read(buf)) != -1; count += n) {
                        out.write(buf, 0, n);
                    }
                    if (target == null) {
                        result = ((ByteArrayOutputStream) out).toString("UTF-8");
                    } else {
                        final long total = count;
                        main.post(() -> callBack.onLoading(total, total, false));
                        result = target;
                    }
                }
                main.post(() -> callBack.onSuccess(new ResponseInfo(result)));
            } catch (IOException | RuntimeException e) {
                String msg = String.valueOf(e.getMessage());
                main.post(() -> callBack.onFailure(new HttpException(msg, e), msg));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }
}
