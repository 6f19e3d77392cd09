/*
 * Cancelling the draw dialog closes it and reloads the question count with resetMarks set to true,
 * the same path that ConfirmDrawClickListener takes.
 */
package com.evravex.wl.quiz;

import android.content.DialogInterface;

class DrawDialogCancelListener implements DialogInterface.OnCancelListener {
    final Activity_mjmx_sj activity;

    DrawDialogCancelListener(Activity_mjmx_sj activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        this.activity.resetMarks = true;
        this.activity.loadQuestionCount();
    }
}
