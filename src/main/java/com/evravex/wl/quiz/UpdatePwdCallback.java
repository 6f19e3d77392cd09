package com.evravex.wl.quiz;

import android.view.View;
import android.widget.Toast;

import com.a.a.b.b_2;
import com.a.a.c.a.d;
import com.a.a.c.h;

class UpdatePwdCallback extends d {
    final ActivityUpdatePwd activity;

    UpdatePwdCallback(ActivityUpdatePwd activity) {
        this.activity = activity;
    }

    @Override
    public void a(h response) {
        activity.progressBar.setVisibility(View.GONE);
        if (((String) response.a).equals("sucessful")) {
            Toast.makeText(activity.getApplicationContext(), "更新成功，请登陆", Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            activity.canSubmit = true;
            Toast.makeText(activity.getApplicationContext(), "更新失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void a(b_2 error, String s) {
        activity.canSubmit = true;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }
}
