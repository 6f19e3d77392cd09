/*
 * Dismisses the AlertDialog it was given when a view is clicked; the activity reference is kept
 * but not used.
 */
package com.evravex.wl.quiz;

import android.support.v7.app.AlertDialog;
import android.view.View;

class SjDismissClickListener implements View.OnClickListener {

    final AlertDialog dialog;
    final Activity_mjmx_sj activity;

    SjDismissClickListener(Activity_mjmx_sj activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
