package com.evravex.wl.quiz;

import android.widget.ScrollView;

/**
 * fullScroll(FOCUS_UP) scrolls the ScrollView to the top of its content.
 */
class ScrollToTopRunnable2 implements Runnable{
    final Activity_kwfy activity;

    ScrollToTopRunnable2(Activity_kwfy activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
