/*
 * Keeps a reference to Activity_mjmxt so it can be run later; each run repeats the same scroll to
 * the top edge.
 */
package com.evravex.wl.quiz;

import android.widget.ScrollView;

/**
 * Scrolls scrollView to its top.
 */
class MjmxtScrollToTopRunnable implements Runnable {
    final Activity_mjmxt activity;

    MjmxtScrollToTopRunnable(Activity_mjmxt activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
