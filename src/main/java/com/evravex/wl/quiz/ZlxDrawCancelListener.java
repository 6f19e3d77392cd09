/*
 * Cancelling the draw dialog closes it and then shows question 0 through the activity's
 * showQuestion.
 */
package com.evravex.wl.quiz;

import android.content.DialogInterface;

class ZlxDrawCancelListener implements DialogInterface.OnCancelListener {
    final Activity_zlx activity;

    ZlxDrawCancelListener(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        this.activity.showQuestion(0);
    }
}
