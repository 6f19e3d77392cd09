package com.evravex.wl.quiz;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** 分享回馈的回调 */
class MjmxShareRewardCallback extends RequestCallBack<String> {

    final Activity_mjmx activity;

    MjmxShareRewardCallback(Activity_mjmx activity) {
        super();
        this.activity = activity;
    }

    /**
     * Both callbacks only show a toast; no share state or stored flag changes here.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您连接网络");

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "分享回掷成功！");

    }
}
