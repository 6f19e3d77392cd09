package com.evravex.wl.quiz;

import com.a.a.b.b_2;
import com.a.a.c.h;

/** 分享回馈的回调 */
class MjmxShareRewardCallback extends com.a.a.c.a.d {

    final Activity_mjmx activity;

    MjmxShareRewardCallback(Activity_mjmx activity) {
        super();
        this.activity = activity;
    }

    /**
     * Both overloads only show a toast; no share state or stored flag changes here.
     */
    @Override
    public void a(b_2 error, String msg) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您连接网络");

    }

    @Override
    public void a(h responseInfo) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "分享回掷成功！");

    }
}
