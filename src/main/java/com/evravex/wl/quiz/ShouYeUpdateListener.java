/*
 * Dialog button handler that makes the home activity download the APK; the pressed button, which,
 * is ignored.
 */
package com.evravex.wl.quiz;

import android.content.DialogInterface;

class ShouYeUpdateListener implements DialogInterface.OnClickListener {
    final ActivityShouYe activity;

    ShouYeUpdateListener(ActivityShouYe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.downloadApk();
    }
}
