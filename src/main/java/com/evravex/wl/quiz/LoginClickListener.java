/*
 * Sends login-screen clicks on by view id. Change-password and register open their own screens,
 * login is passed to activity.tryLogin, and cancel to activity.closeActivity. Register also
 * finishes the login screen, but password reset leaves it on the back stack.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

import com.evravex.wll.mjzzbwl.R;

class LoginClickListener implements View.OnClickListener
{
    final ActivityLogin activity;
    LoginClickListener(ActivityLogin activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_text_change_pwd:// 修改密码
                Intent intent = new Intent(activity, ActivityResetpwd.class);
                activity.startActivity(intent);
                break;

            case R.id.login_btn_login:// 登录

                activity.tryLogin();
                break;

            case R.id.login_btn_register:// 注册
                // 跳转至注册页面
                Intent intent1 = new Intent();
                intent1.setClass(activity, ActivityRegister.class);
                activity.startActivity(intent1);
                // Finishing here means that pressing back on the registration screen does not
                // return to login.
                activity.finish();
                break;

            case R.id.login_btn_cancle:// 退出
                activity.closeActivity();
                break;

            default:
                break;
        }
    }
}
