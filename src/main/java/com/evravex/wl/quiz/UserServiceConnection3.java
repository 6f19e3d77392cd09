package com.evravex.wl.quiz;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class UserServiceConnection3 implements ServiceConnection
{
    final ActivityKeWen activity;
    UserServiceConnection3(ActivityKeWen activity)
    {
        this.activity = activity;
    }
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder)
    {
        activity.contentLoader = (ServiceBinder)iBinder;
        activity.contentLoader.getService().setTickListener(new UserInfoRequester2(this));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName)
    {

    }
}
