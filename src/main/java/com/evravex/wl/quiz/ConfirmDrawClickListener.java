package com.evravex.wl.quiz;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ConfirmDrawClickListener implements View.OnClickListener {
    final Activity_mjmx_sj activity;
    final AlertDialog confirmDialog;

    ConfirmDrawClickListener(Activity_mjmx_sj activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.confirmDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // Sets resetMarks before loadQuestionCount, so that call runs with the flag already set.
        this.confirmDialog.dismiss();
        this.activity.resetMarks = true;
        this.activity.loadQuestionCount();
    }
}
