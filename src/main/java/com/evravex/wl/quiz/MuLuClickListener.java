/*
 * Handles clicks on the catalogue screen. A click on the username view opens ActivityUser and
 * finishes this screen, so pressing back does not return to it; any other id is ignored.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

import com.evravex.wll.mjzzbwl.R;

class MuLuClickListener implements View.OnClickListener
{
    final ActivityMuLu activity;
    MuLuClickListener(ActivityMuLu activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.username:
                Intent intent = new Intent(activity, ActivityUser.class);
                activity.startActivity(intent);
                activity.finish();
                break;

            default:
                break;
        }
    }
}
