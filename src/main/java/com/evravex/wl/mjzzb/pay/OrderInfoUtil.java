/*
 * Builds a payment order in two steps. buildOrderParamMap gathers the fixed request fields plus
 * one purchase as JSON in biz_content, and buildOrderParam turns such a map into a sorted,
 * URL-encoded order string. Nothing here signs the order; sign_type only records the chosen
 * algorithm name.
 */
package com.evravex.wl.mjzzb.pay;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

// Builds the payment order: its parameter map, and the order string made from that map.
public class OrderInfoUtil {

    // rsa2 chooses RSA2 signing, otherwise RSA.
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, String subject, String body, String totalAmount) {
        Map<String, String> biz = new LinkedHashMap<>();
        // The current time in milliseconds becomes the order number, so two orders built in the
        // same millisecond get the same one.
        biz.put("out_trade_no", String.valueOf(System.currentTimeMillis()));
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        biz.put("subject", subject);
        biz.put("body", body);
        biz.put("total_amount", totalAmount);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("method", "alipay.trade.app.pay");
        params.put("charset", "utf-8");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        params.put("biz_content", new JSONObject(biz).toString());
        return params;
    }

    // key=value pairs sorted by key, values URL-encoded, joined with '&'.
    public static String buildOrderParam(Map<String, String> params) {
        StringBuilder order = new StringBuilder();
        try {
            // Copying into a TreeMap sorts the keys in string order, so app_id comes first and
            // version last; the keys are written unencoded.
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                if (order.length() > 0) {
                    order.append('&');
                }
                // Form encoding turns the timestamp's space into + and each colon into %3A. A null
                // value makes encode throw NullPointerException.
                order.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return order.toString();
    }
}
