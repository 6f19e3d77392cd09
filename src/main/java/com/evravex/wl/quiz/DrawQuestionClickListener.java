/*
 * Closes the draw dialog and reloads the activity's config. With no saved config it falls back to
 * a fresh count load with resetMarks set; otherwise it checks the cached count.
 */
package com.evravex.wl.quiz;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DrawQuestionClickListener implements View.OnClickListener {
    final Activity_mjmx_sj activity;
    final AlertDialog drawDialog;

    DrawQuestionClickListener(Activity_mjmx_sj activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.drawDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.drawDialog.dismiss();
        // The config field is overwritten even when loadConfig returns null, so the check below
        // reads the freshly loaded value.
        this.activity.config = this.activity.loadConfig();
        if (this.activity.config == null) {
            this.activity.resetMarks = true;
            this.activity.loadQuestionCount();
            return;
        }
        this.activity.checkCachedCount();
    }
}
