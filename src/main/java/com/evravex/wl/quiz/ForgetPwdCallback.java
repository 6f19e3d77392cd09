/*
 * Handles the server reply to a forgot-password request from ActivityForgetPwd. The progress bar
 * is always hidden first. On the exact reply "success" it opens ActivityUpdatePwd for the same
 * username and finishes the current screen. Any other reply, or a network failure, sets canSubmit
 * back to true so the user can send the form again.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ForgetPwdCallback extends RequestCallBack<String> {
    final ActivityForgetPwd forgetPwd;
    final String username;

    ForgetPwdCallback(ActivityForgetPwd activity,String username) {
        this.forgetPwd = activity;
        this.username = username;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        forgetPwd.progressBar.setVisibility(View.GONE);
        Log.i("xxx", response.result);
        // This is an exact, case-sensitive match on the whole reply body.
        if (response.result.equals("success")) {
            Intent intent = new Intent();
            intent.setClass(forgetPwd.getApplicationContext(), ActivityUpdatePwd.class);
            // Passes on the username given at construction, so the next screen knows which account
            // to update.
            intent.putExtra("username", username);
            forgetPwd.startActivity(intent);
            Toast.makeText(forgetPwd.getApplicationContext(), "请重新设置您的密码", Toast.LENGTH_LONG).show();
            forgetPwd.finish();
        } else {
            Toast.makeText(forgetPwd.getApplicationContext(), "“用户名”“问题”或“答案”错误", Toast.LENGTH_LONG).show();
            // Submission is re-enabled and all three inputs are cleared, so the user must re-enter
            // every field.
            forgetPwd.canSubmit = true;
            forgetPwd.nameEdit.setText("");
            forgetPwd.questionEdit.setText("");
            forgetPwd.answerEdit.setText("");
        }
    }

    @Override
    public void onFailure(HttpException error, String s) {
        this.forgetPwd.canSubmit = true;
        forgetPwd.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(forgetPwd.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }
}
