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
    public void onComplete(Platform paramPlatform, int paramInt, HashMap<String, Object> paramHashMap) {
        // A completed share counts only with a valid client. hint becomes 1 before the pending
        // option is checked. The "share" flag is then committed and reportShare runs.
        if (paramPlatform.isClientValid()) {
            this.activity.hint = 1;
            this.activity.openGate(this.activity.pendingView);
            SharedPreferences.Editor edite = this.activity.prefs.edit();
            edite.putInt("share", 1);
            edite.commit();
            this.activity.reportShare();
        }
    }

    @Override
    public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable) {
        Log.d("xxx", "onError ---->  分享失败" + paramThrowable.getStackTrace().toString());
        Utils.ToastUtil.show(this.activity.getApplicationContext(), "请重新分享。");
    }

    @Override
    public void onCancel(Platform paramPlatform, int paramInt) {
        Utils.ToastUtil.show(this.activity.getApplicationContext(), "第一次使用，要求“分享”。");
    }
}
