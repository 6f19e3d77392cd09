/*
 * Dismisses the AlertDialog it was built with when its view is clicked, and changes nothing else
 * in the activity.
 */
package com.evravex.wl.quiz;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final Activity_kwfyt activity;
	final AlertDialog dialog;

	DismissDialogClickListener(Activity_kwfyt activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
