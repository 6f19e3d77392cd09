/*
 * Handles clicks on the lesson screen. Only the username view does anything: it unbinds the
 * activity's service connection and then opens ActivityUser.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;

import com.evravex.wll.mjzzbwl.R;

class KeWenClickListener implements View.OnClickListener
{
    final ActivityKeWen activity;
    KeWenClickListener(ActivityKeWen activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.username:
                // The connection must be bound at this point, or Android throws
                // IllegalArgumentException.
                activity.unbindService(activity.serviceConnection);
                Intent intent = new Intent(activity, ActivityUser.class);
                activity.startActivity(intent);
                break;
        }
    }
}
