package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

/**
 * Opens ActivityUser when the username view is tapped.
 */
class UserButtonListener implements View.OnClickListener{
    final Activity_kwfy activity;

    UserButtonListener(Activity_kwfy activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case com.evravex.wll.mjzzbwl.R.id.username:
                // The service is unbound first. The activity's unbindService does nothing if the
                // connection is not currently bound.
                activity.unbindService(activity.serviceConnection);
                Intent intent = new Intent(activity, ActivityUser.class);
                activity.startActivity(intent);
                break;
        }
    }
}
