/*
 * Result handler for Activity_mjmxt's share request. It changes no state on the activity, so a
 * failed report leaves nothing to undo.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Reports the outcome of the share request as a toast only. Neither the response body nor the
 * failure details are read.
 */
class MjmxtShareRewardCallback extends RequestCallBack<String> {
    final Activity_mjmxt activity;

    MjmxtShareRewardCallback(Activity_mjmxt activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Utils.ToastUtil.show(this.activity.getApplicationContext(), "分享回掷成功！");
    }

    @Override
    public void onFailure(HttpException httpException, String s) {
        // Uses the application context, so the toast does not depend on the activity still being
        // on screen.
        Utils.ToastUtil.show(this.activity.getApplicationContext(), "请您连接网络");
    }
}
