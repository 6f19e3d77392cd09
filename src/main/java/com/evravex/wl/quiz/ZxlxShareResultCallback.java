/*
 * Reports the outcome of a share request sent from Activity_zxlx: a network failure asks the user
 * to connect, and any reply counts as success.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Each outcome only shows a toast; no field of Activity_zxlx is changed here.
 */
class ZxlxShareResultCallback extends RequestCallBack<String> {
    final Activity_zxlx activity;

    ZxlxShareResultCallback(Activity_zxlx activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        Utils.ToastUtil.show(activity.getApplicationContext(),
                "请您连接网络");
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        // The response body is never read, so any body, whatever its content, shows the success
        // toast.
        Utils.ToastUtil.show(activity.getApplicationContext(),
                "分享回掷成功！");
    }
}
