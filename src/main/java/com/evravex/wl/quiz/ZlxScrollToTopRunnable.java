package com.evravex.wl.quiz;

/**
 * Scrolls resultScroll to its top; 33 is View.FOCUS_UP.
 */
class ZlxScrollToTopRunnable implements Runnable {
    final Activity_zlx activity;

    ZlxScrollToTopRunnable(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.resultScroll.fullScroll(33);
    }
}
