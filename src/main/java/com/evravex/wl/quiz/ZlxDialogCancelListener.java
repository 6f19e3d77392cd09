/*
 * On cancel this only dismisses the dialog and leaves the activity's state as it was.
 */
package com.evravex.wl.quiz;

import android.content.DialogInterface;

class ZlxDialogCancelListener implements DialogInterface.OnCancelListener {
    final Activity_zlx activity;

    ZlxDialogCancelListener(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
