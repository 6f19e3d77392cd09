/*
 * Base activity that remembers the last connection passed to bindService, so that unbinding and
 * destruction release it at most once.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v7.app.AppCompatActivity;

/**
 * The screens that bind MyService on every resume. A binding is released once: a second unbind,
 * which would throw, does nothing, and one still held is released when the screen is destroyed.
 */
public abstract class BoundServiceActivity extends AppCompatActivity {
    private ServiceConnection bound;

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        bound = conn;
        return super.bindService(service, conn, flags);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        // A connection other than the remembered one is not passed to super, yet the remembered
        // one is still cleared below.
        if (bound == conn)
            super.unbindService(conn);
        bound = null;
    }

    @Override
    protected void onDestroy() {
        if (bound != null)
            unbindService(bound);
        super.onDestroy();
    }
}
