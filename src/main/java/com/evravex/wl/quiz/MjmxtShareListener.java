package com.evravex.wl.quiz;

import android.content.SharedPreferences;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class MjmxtShareListener implements PlatformActionListener {
    final Activity_mjmxt activity;

    MjmxtShareListener(Activity_mjmxt activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform paramPlatform, int paramInt, HashMap<String, Object> paramHashMap) {
        // A completed share counts only with a valid client. shareState becomes 1 before
        // checkAnswers runs. The "share" flag is then committed synchronously and markShared runs.
        if (paramPlatform.isClientValid()) {
            this.activity.shareState = 1;
            this.activity.checkAnswers();
            SharedPreferences.Editor edite = this.activity.prefs.edit();
            edite.putInt("share", 1);
            edite.commit();
            this.activity.markShared();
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
