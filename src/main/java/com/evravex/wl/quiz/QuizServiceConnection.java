/*
 * Once the bound service connects, stores its binder on the activity and registers a
 * ZxlxBixiuSyncTrigger as the service's tick listener.
 */
package com.evravex.wl.quiz;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class QuizServiceConnection implements ServiceConnection {
    final Activity_zxlx activity;

    QuizServiceConnection(Activity_zxlx activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast assumes the service returns a ServiceBinder. Any other IBinder throws here.
        activity.serviceBinder = (ServiceBinder) binder;
        activity.serviceBinder.getService().setTickListener(new ZxlxBixiuSyncTrigger(this));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
