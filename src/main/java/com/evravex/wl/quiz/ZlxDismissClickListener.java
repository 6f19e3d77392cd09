/*
 * Click handler that closes the dialog given at construction and leaves the activity's state
 * unchanged.
 */
package com.evravex.wl.quiz;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ZlxDismissClickListener implements View.OnClickListener {
    final Activity_zlx activity;
    final AlertDialog dialog;

    ZlxDismissClickListener(Activity_zlx activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
