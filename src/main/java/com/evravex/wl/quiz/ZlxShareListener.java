/*
 * Share callbacks for Activity_zlx. A completed share with a valid client opens the pending view
 * through openGate and records the share in preferences. Errors and cancels leave shareState and
 * preferences untouched and only show a toast asking for the share.
 */
package com.evravex.wl.quiz;

import android.content.SharedPreferences;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ZlxShareListener implements PlatformActionListener {
    final Activity_zlx activity;

    ZlxShareListener(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // A completed share counts only with a valid client. shareState becomes 1 before the pending
        // option is checked. The "share" flag is then committed and reportShare runs.
        if (platform.isClientValid()) {
            this.activity.shareState = 1;
            // pendingView is read at completion time, so the gate opens for whichever view the
            // activity stored last.
            this.activity.openGate(this.activity.pendingView);
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putInt("share", 1);
            editor.commit();
            this.activity.reportShare();
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // An error leaves shareState unchanged and does not call openGate, so only a later
        // successful share opens the pending view.
        Log.d("xxx", "onError ---->  分享失败" + throwable.getStackTrace().toString());
        Utils.ToastUtil.show(this.activity.getApplicationContext(), "请重新分享。");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Utils.ToastUtil.show(this.activity.getApplicationContext(), "第一次使用，要求“分享”。");
    }
}
