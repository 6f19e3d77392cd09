/*
 * Saves the picked marks together with the question count to sjmj.xml, then unbinds the service
 * and finishes the activity, so the save always happens before the screen closes.
 */
package com.evravex.wl.quiz;

import android.view.View;

class SaveAndExitClickListener implements View.OnClickListener {
    final Activity_mjmx_sj activity;

    SaveAndExitClickListener(Activity_mjmx_sj activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Utils.PrefsStore(this.activity.getApplicationContext()).save(new Utils.PrefsData(this.activity.pickedMarks, this.activity.questionCount), "sjmj.xml");
        this.activity.unbindService(this.activity.serviceConnection);
        this.activity.finish();
    }
}
