/*
 * Wraps the raw result map. getResultStatus returns null until parse has copied the resultStatus
 * entry, and it stays null if the map has no such key.
 */
package com.evravex.wl.mjzzb.pay;

import java.util.Map;

// The payment result map (keys resultStatus, result, memo); "9000" in resultStatus means paid.
public class PayResult {
    private final Map<String, String> rawResult;
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
