/*
 * Dismisses its dialog and then always starts again at page 1, whatever config is saved.
 */
package com.evravex.wl.quiz;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final Activity_kwfyt activity;
	final AlertDialog dialog;

	ReloadClickListener(Activity_kwfyt activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.loadPage(1);
	}
}
