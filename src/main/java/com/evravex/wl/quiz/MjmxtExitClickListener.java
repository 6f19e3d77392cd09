/*
 * Click handler that closes Activity_mjmxt from its exit control.
 */
package com.evravex.wl.quiz;

import android.view.View;

class MjmxtExitClickListener implements View.OnClickListener {
    final Activity_mjmxt activity;

    MjmxtExitClickListener(Activity_mjmxt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unbinds before finishing; nothing is saved on this exit.
        this.activity.unbindService(this.activity.serviceConnection);
        this.activity.finish();
    }
}
