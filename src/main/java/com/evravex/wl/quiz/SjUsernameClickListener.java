/*
 * Opens ActivityUser from the random quiz screen when the username view is clicked, unbinding the
 * service first. Other view ids are ignored.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.evravex.wll.mjzzbwl.R;

class SjUsernameClickListener implements OnClickListener {

    final Activity_mjmx_sj activity;

    SjUsernameClickListener(Activity_mjmx_sj activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.username:
                // 因为离开页面，取消绑定
                activity.unbindService(activity.serviceConnection);
                Intent intent = new Intent(activity, ActivityUser.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
