/*
 * Handles the "yes" button of the restart prompt. It closes the dialog and resumes at the saved
 * question page, or at the first question if nothing is saved.
 */
package com.evravex.wl.quiz;

import android.support.v7.app.AlertDialog;
import android.view.View;

class RestartQuizConfirmListener implements View.OnClickListener {
    final Activity_zlx activity;
    final AlertDialog dialog;

    RestartQuizConfirmListener(Activity_zlx activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Utils.QuestionBank qb = activity.loadBank();
        if (qb == null) {
            // With no saved bank, currentPage is not changed here.
            activity.showQuestion(0);
        }else {
            // Saved pages count from 1, while question indexes count from 0. A saved page 5
            // becomes index 4.
            activity.currentPage = qb.getPage() - 1;
            activity.showQuestion(activity.currentPage);
        }
    }
}
