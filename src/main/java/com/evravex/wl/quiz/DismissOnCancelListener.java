/*
 * When a dialog is cancelled, dismisses that same dialog and loads nothing, unlike
 * ReloadOnCancelListener.
 */
package com.evravex.wl.quiz;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {
	final Activity_kwfyt activity;

	DismissOnCancelListener(Activity_kwfyt activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
