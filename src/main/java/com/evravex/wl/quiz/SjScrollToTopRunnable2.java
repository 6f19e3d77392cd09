package com.evravex.wl.quiz;

import android.widget.ScrollView;

class SjScrollToTopRunnable2 implements Runnable {

    final Activity_mjmx_sj activity;

    SjScrollToTopRunnable2(Activity_mjmx_sj activity) {
        this.activity = activity;
    }

    /**
     * Scrolls scrollView to its top and moves focus to the topmost view.
     */
    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
