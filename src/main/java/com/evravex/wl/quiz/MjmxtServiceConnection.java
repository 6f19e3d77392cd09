/*
 * On connect, stores the binder on Activity_mjmxt and makes an MjmxtUserInfoRequester the
 * service's tick listener, so ticks start user-info requests for this screen. A disconnect leaves
 * both untouched.
 */
package com.evravex.wl.quiz;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MjmxtServiceConnection implements ServiceConnection {
    final Activity_mjmxt activity;

    MjmxtServiceConnection(Activity_mjmxt activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.activity.serviceBinder = (ServiceBinder) service;
        this.activity.serviceBinder.getService().setTickListener(new MjmxtUserInfoRequester(this));
    }
}
