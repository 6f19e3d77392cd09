/*
 * Scrolls the result ScrollView back to the top when run.
 */
package com.evravex.wl.quiz;

import android.widget.ScrollView;

/** 自动返回到顶部 */
class MjmxScrollToTopRunnable implements Runnable {
    final Activity_mjmx activity;

    MjmxScrollToTopRunnable(Activity_mjmx activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resultScroll.fullScroll(ScrollView.FOCUS_UP);
    }
}
