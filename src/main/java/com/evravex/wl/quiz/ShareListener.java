/*
 * Reacts to the share SDK's result: a completed share with a valid client unlocks the analysis,
 * saves share=1 in preferences and reports the share, while cancel and error only show toasts.
 */
package com.evravex.wl.quiz;

import android.content.SharedPreferences;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareListener implements PlatformActionListener {

    final Activity_knfy activity;

    ShareListener(Activity_knfy activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int index) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "第一次使用，要求“分享”。");
    }

    @Override
    public void onComplete(Platform plat, int action,
                           HashMap<String, Object> res) {
        // A completion whose client is not valid is ignored, so nothing is unlocked or saved.
        if (plat.isClientValid()) {
            // shareFlag is set before showAnalysis is called.
            activity.shareFlag = 1;
            activity.showAnalysis();
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putInt("share", 1);
            editor.commit();
            activity.recordShare();
        }
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        Log.d("xxx", "onError ----> " + " " + "分享失败" + t.getStackTrace().toString());
        Utils.ToastUtil.show(activity.getApplicationContext(), "请重新分享。");
    }


}
