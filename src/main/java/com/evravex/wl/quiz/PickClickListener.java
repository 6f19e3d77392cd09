/*
 * Dismisses its dialog, then resumes from the saved config. The QuestionBank from loadConfig
 * supplies the page, which is stored in currentPage and loaded; with no config, page 1 is loaded
 * instead.
 */
package com.evravex.wl.quiz;

import Utils.QuestionBank;

import android.support.v7.app.AlertDialog;
import android.view.View;

class PickClickListener implements View.OnClickListener {
	final Activity_kwfyt activity;
	final AlertDialog dialog;

	PickClickListener(Activity_kwfyt activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		QuestionBank bank = activity.loadConfig();
		if (bank == null) {
			activity.loadPage(1);
		} else {
			activity.currentPage = bank.getPage();
			activity.loadPage(activity.currentPage);
		}
	}
}
