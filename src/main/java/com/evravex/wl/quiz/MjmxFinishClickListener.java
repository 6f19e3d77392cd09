/*
 * Closes the question list screen by finishing the activity when the back button is clicked.
 */
package com.evravex.wl.quiz;

import android.view.View;
import android.view.View.OnClickListener;

/** 返回按钮 */
class MjmxFinishClickListener implements OnClickListener {

    final Activity_mjmx activity;

    MjmxFinishClickListener(Activity_mjmx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
