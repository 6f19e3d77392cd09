/*
 * Background task that runs the payment for the given order string. It then posts the resulting
 * map as a message with what = 1 to the activity's handler, where PayResultHandler reads it.
 */
package com.evravex.wl.quiz;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class PayRunnable implements Runnable {
    final PayRequestCallback parent;
    final String orderInfo;

    PayRunnable(PayRequestCallback parent,String orderInfo) {
        this.parent = parent;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(parent.activity);
        Map<String, String> result = payTask.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        parent.activity.handler.sendMessage(msg);
    }
}
