/*
 * On connect, stores the ServiceBinder on ActivityKeWen and installs a KeWenUserInfoRequester as
 * the service's tick listener, so each tick sends a user-info request for that screen.
 * Disconnection leaves the stored binder and the listener as they were.
 */
package com.evravex.wl.quiz;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class KeWenServiceConnection implements ServiceConnection
{
    final ActivityKeWen activity;
    KeWenServiceConnection(ActivityKeWen activity)
    {
        this.activity = activity;
    }
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder)
    {
        activity.serviceBinder = (ServiceBinder) iBinder;
        activity.serviceBinder.getService().setTickListener(new KeWenUserInfoRequester(this));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName)
    {

    }
}
