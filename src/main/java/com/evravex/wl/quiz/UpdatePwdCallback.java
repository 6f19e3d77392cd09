/*
 * Handles the reply to a password update from ActivityUpdatePwd, always hiding the progress bar
 * first. The exact reply "sucessful" shows a toast and finishes the screen. Any other reply, or a
 * network failure, sets canSubmit back to true so the form can be sent again.
 */
package com.evravex.wl.quiz;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UpdatePwdCallback extends RequestCallBack<String> {
    final ActivityUpdatePwd activity;

    UpdatePwdCallback(ActivityUpdatePwd activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        activity.progressBar.setVisibility(View.GONE);
        // The reply is compared exactly as spelled here, character for character and
        // case-sensitive.
        if (response.result.equals("sucessful")) {
            Toast.makeText(activity.getApplicationContext(), "更新成功，请登陆", Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            activity.canSubmit = true;
            Toast.makeText(activity.getApplicationContext(), "更新失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(HttpException error, String s) {
        activity.canSubmit = true;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }
}
