/*
 * Takes order info from the server and starts the payment. A non-empty reply is handed to a
 * PayRunnable on a new background thread. An empty reply or a network failure only shows a toast.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PayRequestCallback extends RequestCallBack<String> {
    final ActivityUser activity;

    PayRequestCallback(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (!"".equals(response.result)) {
            String orderInfo = response.result;
            // PayRunnable waits for payV2's result and reports back through the activity's
            // handler, so that wait stays off this callback's thread.
            PayRunnable payRunnable = new PayRunnable(this,orderInfo);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Utils.ToastUtil.show(activity.getApplicationContext(), "服务器正在维护中。。。请稍等");
        }
    }

    @Override
    public void onFailure(HttpException error, String s) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "网络无法连接，请检查");
    }
}
