package com.evravex.wl.quiz;

/**
 * The outcome of recordShare is only reported to the user. No state changes here.
 */
class ShareRewardCallback extends com.a.a.c.a.d {
    final Activity_knfy activity;

    ShareRewardCallback(Activity_knfy activity) {
        this.activity = activity;
    }
    @Override
    public void a(com.a.a.b.b_2 error, String s) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您连接网络");
    }

    @Override
    public void a(com.a.a.c.h response) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "分享回掷成功！");
    }
}
