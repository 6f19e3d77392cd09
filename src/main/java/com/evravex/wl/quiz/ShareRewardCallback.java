/*
 * Reports the outcome of the share-recording request to the user with a toast, one message for
 * failure and one for success; neither branch changes activity state or retries.
 */
package com.evravex.wl.quiz;


import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
class ShareRewardCallback extends RequestCallBack<String> {
    final Activity_knfy activity;

    ShareRewardCallback(Activity_knfy activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(HttpException error, String s) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您连接网络");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "分享回掷成功！");
    }
}
