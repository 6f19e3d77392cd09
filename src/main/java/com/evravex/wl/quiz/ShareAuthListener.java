/*
 * Receives the share platform's result for the share gate. On success it records the share in
 * memory and in preferences, opens the view that was waiting, and reports the share. Cancel and
 * error only show a toast, so sharing is asked for again next time.
 */
package com.evravex.wl.quiz;

import android.content.SharedPreferences;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareAuthListener implements PlatformActionListener {
    final Activity_zxlx activity;

    ShareAuthListener(Activity_zxlx activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        Utils.ToastUtil.show(
                activity.getApplicationContext(),
                "第一次使用，要求“分享”。"
        );
    }

    @Override
    public void onComplete(Platform arg0, int arg1,
                           HashMap arg2) {
        // A result whose client is not valid is ignored. The gate then stays closed and shareState
        // is unchanged.
        if (arg0.isClientValid()) {
            activity.shareState = 1;
            // Opens the view that was stored on the activity before the share began.
            activity.openGate(activity.pendingView);
            // Save it as a persistent prefs.
            SharedPreferences.Editor editor = activity.prefs.edit();
            // This is the same "share" key ShareGateClickListener checks, so later clicks open the
            // gate without asking to share.
            editor.putInt("share", 1);
            editor.commit();
            activity.reportShare();
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.d("xxx", "onError ----> " + " 分享失败" + Log.getStackTraceString(throwable));
        Utils.ToastUtil.show(
                activity.getApplicationContext(),
                "请重新分享。"
        );
        // 分享失败的回掉
    }
}
