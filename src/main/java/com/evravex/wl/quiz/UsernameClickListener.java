/*
 * Handles clicks by launching ActivityUser from the main activity, but only for the username view.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

import com.evravex.wll.mjzzbwl.R;

class UsernameClickListener implements View.OnClickListener {
	final MainActivity activity;

	UsernameClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.username:
			Intent intent = new Intent(activity, ActivityUser.class);
			activity.startActivity(intent);
			break;
		// Clicks on any other view id are ignored.
		default:
			break;
		}
	}
}
