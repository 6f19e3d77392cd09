/*
 * Turns a version-check message code into the next step on ActivityShouYe, so any code other than
 * 100 also ends in goHome rather than waiting.
 */
package com.evravex.wl.quiz;

import android.os.Handler;
import android.os.Message;

class ShouYeHandler extends Handler {
    final ActivityShouYe activity;

    ShouYeHandler(ActivityShouYe activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:// 服务器版本较新
                activity.showUpdateDialog();
                break;
            default:// 101 已是最新；102/103/104 或未响应 200：检查失败，直接进入主页
                activity.goHome();
                break;
        }
    }
}
