/*
 * On connection, stores the binder in the activity's serviceBinder and gives the service a tick
 * listener built from this connection. Disconnection is ignored, so serviceBinder is not reset
 * here.
 */
package com.evravex.wl.quiz;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ZlxServiceConnection implements ServiceConnection {
    final Activity_zlx activity;

    ZlxServiceConnection(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast throws ClassCastException if the bound service returns a binder of another
        // type.
        this.activity.serviceBinder = (ServiceBinder) service;
        this.activity.serviceBinder.getService().setTickListener(new BixiuSyncTrigger(this));
    }
}
