/*
 * Handles the server reply to a logout request from ActivityUser. Every path hides the progress
 * bar, shows a toast and finishes the activity.
 */
package com.evravex.wl.quiz;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LogoutCallback extends RequestCallBack<String> {
    final ActivityUser activity;

    LogoutCallback(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // Only the exact reply "cancelsuccess" clears the stored preferences. Any other reply
        // finishes the activity with the preferences left in place.
        if (response.result.equals("cancelsuccess")) {
            activity.prefsEditor = activity.prefs.edit();
            // clear() and then commit() removes every key in activity.prefs, including the product
            // grants written by PermissionCallback.
            activity.prefsEditor.clear();
            activity.prefsEditor.commit();
            activity.progressBar.setVisibility(View.GONE);
            Utils.ToastUtil.show(activity.getApplication(), "账号退出成功");
            activity.finish();
        } else {
            Utils.ToastUtil.show(activity.getApplication(), "系统正在维护中，请下次再退出-_—｜｜");
            activity.progressBar.setVisibility(View.GONE);
            activity.finish();
        }
    }

    @Override
    public void onFailure(HttpException error, String s) {
        Utils.ToastUtil.show(activity.getApplication(), "退出失败，请检查网络是否连接");
        activity.progressBar.setVisibility(View.GONE);
        activity.finish();
    }
}
