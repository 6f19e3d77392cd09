/*
 * Routes ActivityRegister's two buttons by view id: confirm calls register, cancel closes the
 * screen, and any other view using this listener is ignored.
 */
package com.evravex.wl.quiz;

import android.view.View;

import com.evravex.wll.mjzzbwl.R;

class RegisterClickListener implements View.OnClickListener
{
    final ActivityRegister activity;
    RegisterClickListener(ActivityRegister activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn_sure:// 注册
                activity.register();
                break;

            case R.id.register_btn_cancel:// 取消
                activity.finish();
                break;

            default:
                break;
        }
    }
}
