/*
 * Closes the dialog passed in at construction. The home activity it is also given is not used.
 */
package com.evravex.wl.quiz;

import android.support.v7.app.AlertDialog;
import android.view.View;

// Dismisses the dialog on click.
class DismissListener implements View.OnClickListener {
    final ActivityHome home;
    final AlertDialog dialog;

    DismissListener(ActivityHome home, AlertDialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
