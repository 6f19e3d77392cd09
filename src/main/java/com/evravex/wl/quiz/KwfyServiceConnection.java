/*
 * Links Activity_kwfy to the bound service. On connect it keeps the binder on the activity and
 * sets a KwfyUserInfoRequester as the tick listener. Disconnection leaves both unchanged.
 */
package com.evravex.wl.quiz;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The bound binder must be a ServiceBinder, or the cast throws ClassCastException.
 */
class KwfyServiceConnection  implements ServiceConnection {
    final Activity_kwfy activity;

    KwfyServiceConnection(Activity_kwfy activity) {
        this.activity=activity;
    }

    @Override
    public void onServiceConnected(ComponentName name,
                                   IBinder service) {
        activity.serviceBinder = (ServiceBinder) service;
        // Each service tick now asks for the user's info.
        activity.serviceBinder.getService().setTickListener(new KwfyUserInfoRequester(this));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
