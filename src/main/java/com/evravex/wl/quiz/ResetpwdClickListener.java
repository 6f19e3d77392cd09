/*
 * Routes ActivityResetpwd's two buttons by view id: confirm calls resetPassword, cancel finishes
 * the screen, and other ids do nothing.
 */
package com.evravex.wl.quiz;

import android.view.View;

import com.evravex.wll.mjzzbwl.R;

class ResetpwdClickListener implements View.OnClickListener
{
    final ActivityResetpwd activity;
    ResetpwdClickListener(ActivityResetpwd activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetpwd_btn_sure:// 修改密码
                activity.resetPassword();
                break;

            case R.id.resetpwd_btn_cancel:// 取消
                activity.finish();
                break;

            default:
                break;
        }
    }
}
