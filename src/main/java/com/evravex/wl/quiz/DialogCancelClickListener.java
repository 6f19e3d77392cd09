/*
 * Click handler that cancels the AlertDialog it was built with; the stored activity is kept but
 * onClick never reads it.
 */
package com.evravex.wl.quiz;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final ActivityUser activity;
    final AlertDialog dialog;

    DialogCancelClickListener(ActivityUser activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
