package com.evravex.wl.quiz;

import android.view.View;

import com.a.a.b.b_2;
import com.a.a.c.a.d;
import com.a.a.c.h;

class LogoutCallback extends d {
    final ActivityUser activity;

    LogoutCallback(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void a(h response) {
        if (((String) response.a).equals("cancelsuccess")) {
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.clear();
            activity.prefsEditor.commit();
            activity.progressBar.setVisibility(View.GONE);
            Utils.ToastUtil.show(activity.getApplication(), "账号退出成功");
            activity.finish();
        } else {
            Utils.ToastUtil.show(activity.getApplication(), "系统正在维护中，请下次再退出-_—｜｜");
            activity.progressBar.setVisibility(View.GONE);
            activity.finish();
        }
    }

    @Override
    public void a(b_2 error, String s) {
        Utils.ToastUtil.show(activity.getApplication(), "退出失败，请检查网络是否连接");
        activity.progressBar.setVisibility(View.GONE);
        activity.finish();
    }
}
