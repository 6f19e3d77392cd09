/*
 * Handles the reply to the share record request by showing a toast for success or for a network
 * failure; it does not change any state.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** 分享回馈的回调 */
class SjShareRewardCallback extends RequestCallBack<String> {

    final Activity_mjmx_sj activity;

    SjShareRewardCallback(Activity_mjmx_sj activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        // A failed report is not retried, and the share flag stays set.
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您连接网络");

    }


    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The reply body is not read; any success response gives the same toast.
        Utils.ToastUtil.show(activity.getApplicationContext(), "分享回掷成功！");
    }
}
