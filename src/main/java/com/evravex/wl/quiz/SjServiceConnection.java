/*
 * Binds the random quiz screen to a local service. On connect it stores the binder on the activity
 * and sets a new SjUserInfoRequester as the service's tick listener, which later requests and
 * saves user data.
 */
package com.evravex.wl.quiz;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** 绑定服务 */
class SjServiceConnection implements ServiceConnection {

    final Activity_mjmx_sj activity;

    SjServiceConnection(Activity_mjmx_sj activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires the service to return a ServiceBinder, so this only works for an
        // in-process binding.
        activity.serviceBinder = (ServiceBinder) service;
        // Each connection installs a fresh SjUserInfoRequester on the service.
        activity.serviceBinder.getService().setTickListener(new SjUserInfoRequester(this));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

}
