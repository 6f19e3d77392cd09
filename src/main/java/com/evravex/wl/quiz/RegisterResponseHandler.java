/*
 * Handles the registration reply, hiding the progress bar in every case. Only the body "success"
 * moves on to ActivityLogin and closes this screen. "repeat", any other body and a network failure
 * each show their own toast and set canSubmit back to true, so the form can be sent again.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RegisterResponseHandler extends RequestCallBack<String> {
    final ActivityRegister activity;

    RegisterResponseHandler(ActivityRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        activity.progressBar.setVisibility(View.GONE);
        // The match is exact and case-sensitive, so trailing whitespace or a newline in the body
        // falls to the generic failure branch.
        if (response.result.equals("success")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "注册成功，请登陆");
            Intent intent = new Intent(activity, ActivityLogin.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (response.result.equals("repeat")) {
            activity.canSubmit = true;
            Utils.ToastUtil.show(activity.getApplicationContext(), "该用户名已被注册");
        } else {
            activity.canSubmit = true;
            Utils.ToastUtil.show(activity.getApplicationContext(), "注册失败");
        }
    }

    @Override
    public void onFailure(HttpException error, String s) {
        activity.canSubmit = true;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }
}
