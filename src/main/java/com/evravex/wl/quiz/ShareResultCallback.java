/*
 * Shows a toast with the result of the HTTP request that reports a share. The response body is
 * ignored.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ShareResultCallback extends RequestCallBack<String> {
    final Activity_zlx activity;

    ShareResultCallback(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        // Any failure, including a server error, is shown as a request to connect to the network.
        Utils.ToastUtil.show(activity.getApplicationContext(),
                "请您连接网络");
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        Utils.ToastUtil.show(activity.getApplicationContext(),
                "分享回掷成功！");
    }
}
