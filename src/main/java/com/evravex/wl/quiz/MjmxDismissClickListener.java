/*
 * Closes the AlertDialog it was built with when a view is clicked. It keeps the activity as well,
 * but the click uses only the dialog.
 */
package com.evravex.wl.quiz;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class MjmxDismissClickListener implements OnClickListener {

    final AlertDialog dialog;
    final Activity_mjmx activity;

    MjmxDismissClickListener(Activity_mjmx activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only dismisses; no activity state is changed here.
        dialog.dismiss();
    }

}
