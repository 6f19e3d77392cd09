package com.evravex.wl.quiz;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The bound binder must be a ServiceBinder, or the cast throws ClassCastException.
 */
class UserServiceConnection implements ServiceConnection{
    final Activity_knfy activity;

    UserServiceConnection(Activity_knfy activity) {
        this.activity = activity;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.serviceBinder = (ServiceBinder) service;
        // Each service tick now asks for the user's info.
        activity.serviceBinder.getService().setTickListener(new UserInfoRequester(this));
    }

    /**
     * Nothing is cleared here, so serviceBinder keeps its last reference.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
