// Stands in for xUtils 2 RequestParams: form fields for a POST.
package com.lidroid.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RequestParams {
    private final StringBuilder body = new StringBuilder();

    public void addBodyParameter(String key, String value) {
        if (body.length() > 0) {
            body.append('&');
        }
        body.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
    }

    // The fields as a UTF-8 application/x-www-form-urlencoded body (an empty name gives "=value").
    public String toFormBody() {
        return body.toString();
    }
}
