/*
 * Runnable that moves Activity_knfy's scrollView back to the top of its content each time it runs.
 */
package com.evravex.wl.quiz;

import android.widget.ScrollView;

class KnfyScrollToTopRunnable implements Runnable {
    final Activity_knfy activity;

    KnfyScrollToTopRunnable(Activity_knfy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
