/*
 * Handles the "no" button of the restart prompt. It closes the dialog and begins the quiz from the
 * first question.
 */
package com.evravex.wl.quiz;

import android.support.v7.app.AlertDialog;
import android.view.View;

class RestartQuizCancelListener implements View.OnClickListener {
    final Activity_zlx activity;
    final AlertDialog dialog;

    RestartQuizCancelListener(Activity_zlx activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showQuestion(0);
    }
}
