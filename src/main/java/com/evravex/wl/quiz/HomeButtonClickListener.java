/*
 * When USER_NAME is stored as empty, or is absent (the default is empty), the home screen
 * finishes; any other stored name leads to cancelAccount instead.
 */
package com.evravex.wl.quiz;

import android.view.View;

class HomeButtonClickListener implements View.OnClickListener {
    final ActivityHome home;

    HomeButtonClickListener(ActivityHome activityHome) {
        this.home = activityHome;
    }

    @Override
    public void onClick(View v) {
        if (this.home.prefs.getString("USER_NAME", "").equals("")) {
            this.home.finish();
        } else {
            this.home.cancelAccount();
        }
    }
}
