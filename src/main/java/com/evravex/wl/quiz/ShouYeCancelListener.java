/*
 * Cancel listener for ActivityShouYe that calls goHome first and then dismisses the cancelled
 * dialog.
 */
package com.evravex.wl.quiz;

import android.content.DialogInterface;

class ShouYeCancelListener implements DialogInterface.OnCancelListener {
    final ActivityShouYe activity;

    ShouYeCancelListener(ActivityShouYe activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.goHome();
        dialog.dismiss();
    }
}
