package com.evravex.wl.quiz;

import Utils.BankLoader;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final Activity_kwfyt activity;

	ExitClickListener(Activity_kwfyt activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BankLoader loader = new BankLoader(activity.getApplicationContext());
		// The saved position in kwfy.xml is deleted first, and the service is unbound before finishing.
		loader.remove("kwfy.xml");
		activity.unbindService(activity.serviceConnection);
		activity.finish();
	}
	
	
}
