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
		// Progress is saved to kwfy.xml first, and the service is unbound before finishing.
		loader.save("kwfy.xml");
		activity.unbindService(activity.serviceConnection);
		activity.finish();
	}
	
	
}
