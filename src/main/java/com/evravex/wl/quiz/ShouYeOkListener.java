/*
 * Dialog button listener for ActivityShouYe that calls goHome, ignoring the dialog and which
 * button was pressed.
 */
package com.evravex.wl.quiz;

import android.content.DialogInterface;

class ShouYeOkListener implements DialogInterface.OnClickListener {
    final ActivityShouYe activity;

    ShouYeOkListener(ActivityShouYe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.goHome();
    }
}
