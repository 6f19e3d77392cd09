/*
 * Handles the password-change reply, always hiding the progress bar. The exact body "sucessful"
 * closes the screen. Any other body, like a failed request, sets canSubmit back to true and shows
 * a toast.
 */
package com.evravex.wl.quiz;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ResetpwdResponseHandler extends RequestCallBack<String> {
    final ActivityResetpwd activity;

    ResetpwdResponseHandler(ActivityResetpwd activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        activity.progressBar.setVisibility(View.GONE);
        // The match is exact: "successful" or "sucessful" with a trailing newline takes the else
        // branch and shows the credentials toast.
        if (response.result.equals("sucessful")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "修改成功，请登陆");
            activity.finish();
        } else {
            activity.canSubmit = true;
            Utils.ToastUtil.show(activity.getApplicationContext(), "“用户名”或“原密码”错误");
        }
    }

    @Override
    public void onFailure(HttpException error, String s) {
        activity.canSubmit = true;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }
}
