/*
 * Opens ActivityUser when the view with id username is clicked, unbinding the activity's service
 * connection first; clicks on other ids do nothing.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

import com.evravex.wll.mjzzbwl.R;

class UserClickListener implements View.OnClickListener {
	final Activity_kwfyt activity;

	UserClickListener(Activity_kwfyt activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
	case R.id.username:{
		activity.unbindService(activity.serviceConnection);
		Intent intent = new Intent(activity, ActivityUser.class);
		activity.startActivity(intent);
	}}}

}
