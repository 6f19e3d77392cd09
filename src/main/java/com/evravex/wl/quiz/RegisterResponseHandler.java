package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

import com.a.a.b.b_2;
import com.a.a.c.a.d;
import com.a.a.c.h;

class RegisterResponseHandler extends d {
    final ActivityRegister activity;

    RegisterResponseHandler(ActivityRegister activity) {
        this.activity = activity;
    }

    @Override
    public void a(h response) {
        activity.progressBar.setVisibility(View.GONE);
        if (((String) response.a).equals("success")) {
            Utils.Toaster.show(activity.getApplicationContext(), "注册成功，请登陆");
            Intent intent = new Intent(activity, ActivityLogin.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (((String) response.a).equals("repeat")) {
            activity.canSubmit = true;
            Utils.Toaster.show(activity.getApplicationContext(), "该用户名已被注册");
        } else {
            activity.canSubmit = true;
            Utils.Toaster.show(activity.getApplicationContext(), "注册失败");
        }
    }

    @Override
    public void a(b_2 error, String s) {
        activity.canSubmit = true;
        activity.progressBar.setVisibility(View.GONE);
        Utils.Toaster.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }
}
