package com.evravex.wl.quiz;

/**
 * Scrolls scrollView to its top; 33 is View.FOCUS_UP.
 */
class ScrollToTopMjmxtAltRunnable implements Runnable {
    final Activity_mjmxt activity;

    ScrollToTopMjmxtAltRunnable(Activity_mjmxt activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scrollView.fullScroll(33);
    }
}
