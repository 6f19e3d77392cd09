package com.evravex.wl.quiz;

/**
 * Scrolls the activity's scrollView to its top.
 */
class ScrollToTopSjRunnable implements Runnable {
    final Activity_mjmx_sj activity;

    ScrollToTopSjRunnable(Activity_mjmx_sj activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 33 is View.FOCUS_UP
        this.activity.scrollView.fullScroll(33);
    }
}
