/*
 * Runnable tied to one Activity_kwfy, which it keeps a reference to for as long as the runnable is
 * held; every run repeats the same scroll.
 */
package com.evravex.wl.quiz;

import android.widget.ScrollView;

/**
 * fullScroll(FOCUS_UP) scrolls the ScrollView to the top of its content.
 */
class KwfyScrollToTopRunnable implements Runnable{
    final Activity_kwfy activity;

    KwfyScrollToTopRunnable(Activity_kwfy activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
