/*
 * Opens ActivityUser from the home screen when the view with id username is clicked; clicks on
 * other views are ignored.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.evravex.wll.mjzzbwl.R;

class HomeUsernameClickListener implements OnClickListener {

    final ActivityHome home;

    HomeUsernameClickListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the username view reacts, so the same listener can be set on other views
            // without effect.
            case R.id.username:
                Intent intent = new Intent(home, ActivityUser.class);
                home.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
