/*
 * When a dialog is cancelled, for example by back or a touch outside it, dismisses that same
 * dialog.
 */
package com.evravex.wl.quiz;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class SjDismissOnCancelListener implements OnCancelListener {

    final Activity_mjmx_sj activity;

    SjDismissOnCancelListener(Activity_mjmx_sj activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Acts on the dialog passed to the callback, not on a stored one.
        dialog.dismiss();
    }

}
