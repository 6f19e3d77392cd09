/*
 * Controls access to a feature until the user has shared once. The shared flag is read fresh from
 * preferences on every click.
 */
package com.evravex.wl.quiz;

import android.view.View;

class ShareGateClickListener implements View.OnClickListener {
    final Activity_zlx activity;

    ShareGateClickListener(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An unset key reads as 0, which counts as not shared.
        activity.shareState = activity.prefs.getInt("share", 0);

        if (activity.shareState == 0) {
            Utils.ToastUtil.show(
                    activity.getApplicationContext(),
                    "第一次使用，请“分享”，谢谢！！"
            );
            // The clicked view is saved so that a successful share can open it afterwards.
            activity.pendingView = v;
            activity.share();
        } else {
            activity.openGate(v);
        }
    }
}
