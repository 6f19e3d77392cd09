/*
 * Opens the user screen only when the clicked view is username, unbinding the activity's service
 * before starting it. Clicks from any other view are ignored.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

import com.evravex.wll.mjzzbwl.R;

class OpenUserClickListener implements View.OnClickListener {
    final Activity_mjmxt activity;

    OpenUserClickListener(Activity_mjmxt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.username:
                this.activity.unbindService(this.activity.serviceConnection);
                this.activity.startActivity(new Intent(this.activity, ActivityUser.class));
                return;
            default:
                return;
        }
    }
}
