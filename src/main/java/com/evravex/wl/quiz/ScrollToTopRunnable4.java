package com.evravex.wl.quiz;

import android.widget.ScrollView;

class ScrollToTopRunnable4 implements Runnable {
    final Activity_zlx activity;

    ScrollToTopRunnable4(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // FOCUS_UP scrolls resultScroll to its top and moves focus there.
        activity.resultScroll.fullScroll(ScrollView.FOCUS_UP);
    }
}
