/*
 * Click handler for Activity_knfy. Only for the view with id username, it unbinds the activity's
 * serviceConnection and then starts ActivityUser. Clicks on any other view do nothing.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

import com.evravex.wll.mjzzbwl.R;

class HomeClickListener implements View.OnClickListener {
    final Activity_knfy activity;

    HomeClickListener(Activity_knfy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.username:
                activity.unbindService(activity.serviceConnection);
                Intent intent = new Intent(activity, ActivityUser.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
