package com.evravex.wl.quiz;

import android.view.View;

import com.a.a.b.b_2;
import com.a.a.c.a.d;
import com.a.a.c.h;

class ResetpwdResponseHandler extends d {
    final ActivityResetpwd activity;

    ResetpwdResponseHandler(ActivityResetpwd activity) {
        this.activity = activity;
    }

    @Override
    public void a(h response) {
        activity.progressBar.setVisibility(View.GONE);
        if (((String) response.a).equals("sucessful")) {
            Utils.Toaster.show(activity.getApplicationContext(), "修改成功，请登陆");
            activity.finish();
        } else {
            activity.canSubmit = true;
            Utils.Toaster.show(activity.getApplicationContext(), "“用户名”或“原密码”错误");
        }
    }

    @Override
    public void a(b_2 error, String s) {
        activity.canSubmit = true;
        activity.progressBar.setVisibility(View.GONE);
        Utils.Toaster.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }
}
