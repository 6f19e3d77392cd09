/*
 * Click handler that calls logoutUser on ActivityUser, then opens ActivityLogin and finishes the
 * current activity, in that order.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final ActivityUser activity;

    LogoutClickListener(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutUser();
        Intent intent = new Intent(activity, ActivityLogin.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
