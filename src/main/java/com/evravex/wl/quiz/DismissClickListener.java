/*
 * Click handler that closes the dialog passed in at construction and leaves the activity's state
 * as it was.
 */
package com.evravex.wl.quiz;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Activity_mjmxt activity;
    final AlertDialog dialog;

    DismissClickListener(Activity_mjmxt activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
