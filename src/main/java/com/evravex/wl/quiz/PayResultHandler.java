/*
 * Handler that receives the payment outcome PayRunnable posts with what = 1 and parses it with
 * PayResult. On status "9000" it asks ActivityUser to grant the selected product through
 * requestPromise.
 */
package com.evravex.wl.quiz;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evravex.wl.mjzzb.pay.PayResult;

import java.util.Map;

class PayResultHandler extends Handler {
    final ActivityUser activity;

    PayResultHandler(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // The value 1 matches the msg.what that PayRunnable sets; messages with other values
            // are ignored.
            case 1:
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // Any other status, including null, counts as a failure and grants nothing.
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.requestPromise(activity.selectedProduct);
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
