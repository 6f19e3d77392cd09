/*
 * When a dialog is cancelled, dismisses it and loads page 1, so backing out also starts from the
 * beginning.
 */
package com.evravex.wl.quiz;

import android.content.DialogInterface;

class ReloadOnCancelListener implements DialogInterface.OnCancelListener {
	final Activity_kwfyt activity;

	ReloadOnCancelListener(Activity_kwfyt activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity.loadPage(1);
	}
}
