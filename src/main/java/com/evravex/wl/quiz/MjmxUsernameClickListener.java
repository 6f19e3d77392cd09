/*
 * Opens ActivityUser from the question list screen when the username view is clicked. Other view
 * ids are ignored.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.evravex.wll.mjzzbwl.R;

class MjmxUsernameClickListener implements OnClickListener {

    final Activity_mjmx activity;

    MjmxUsernameClickListener(Activity_mjmx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Unlike the Sj version, this path does not unbind any service before leaving the
            // screen.
            case R.id.username:
                Intent intent = new Intent(activity, ActivityUser.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
