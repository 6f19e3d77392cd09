package com.evravex.wl.quiz;

import com.a.a.b.b_2;
import com.a.a.c.a.d;
import com.a.a.c.h;

class PayRequestCallback extends d {
    final ActivityUser activity;

    PayRequestCallback(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void a(h response) {
        if (!"".equals(response.a)) {
            String orderInfo = (String) response.a;
            PayRunnable payRunnable = new PayRunnable(this,orderInfo);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Utils.ToastUtil.show(activity.getApplicationContext(), "服务器正在维护中。。。请稍等");
        }
    }

    @Override
    public void a(b_2 error, String s) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "网络无法连接，请检查");
    }
}
