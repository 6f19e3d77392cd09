/*
 * Reacts to the result of a share on the random quiz screen. A completed share with a valid
 * platform client sets shareFlag, checks answers, saves "share" = 1 in userPrefs and posts a share
 * record. A cancelled or failed share only shows a toast.
 */
package com.evravex.wl.quiz;

import android.content.SharedPreferences;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/** 分享过程反馈监听 */
class SjShareListener implements PlatformActionListener {

    final Activity_mjmx_sj activity;

    SjShareListener(Activity_mjmx_sj activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "第一次使用，要求“分享”。");
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap result) {
        // If the platform client is not valid, a completed share changes nothing.
        if (platform.isClientValid()) {
            // shareFlag is set before checkAnswers runs.
            activity.shareFlag = 1;
            activity.checkAnswers();
            // 将分享加入本地标识
            SharedPreferences.Editor editor = activity.userPrefs.edit();
            // The same "share" key is used by the question list screen's listener, but here it is
            // written to userPrefs.
            editor.putInt("share", 1);
            editor.commit();
            // 并且进行分享回馈
            activity.postShareRecord();
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        // The error's stack trace array is added to the log message; then the user is asked to
        // share again.
        Log.d("xxx", "onError ----> " + " 分享失败" + error.getStackTrace().toString());
        Utils.ToastUtil.show(activity.getApplicationContext(), "请重新分享。");
    }

}
