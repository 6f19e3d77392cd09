/*
 * Click handler for the user label of Activity_zlx that leaves the quiz for ActivityUser,
 * releasing the bound service through the activity's serviceConnection field before the new screen
 * starts.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

import com.evravex.wll.mjzzbwl.R;

class ZlxUserButtonListener implements View.OnClickListener {
    final Activity_zlx activity;

    ZlxUserButtonListener(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.username:
                // Only the username view is handled. The service is unbound before ActivityUser
                // starts, and this activity is not finished.
                activity.unbindService(activity.serviceConnection);
                // An explicit intent for ActivityUser with no extras.
                Intent userActivity = new Intent(
                        activity, ActivityUser.class
                );
                activity.startActivity(userActivity);
                break;
        }
    }
}
