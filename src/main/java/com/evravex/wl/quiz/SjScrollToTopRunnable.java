/*
 * Scrolls the quiz screen's ScrollView back to the top when run.
 */
package com.evravex.wl.quiz;

import android.widget.ScrollView;

// 自动返回到顶部
class SjScrollToTopRunnable implements Runnable {

    final Activity_mjmx_sj activity;

    SjScrollToTopRunnable(Activity_mjmx_sj activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
