package com.evravex.wl.quiz;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {
    final Activity_knfy activity;

    ScrollToTopRunnable(Activity_knfy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
