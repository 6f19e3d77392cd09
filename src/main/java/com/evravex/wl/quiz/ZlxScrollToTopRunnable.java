/*
 * Reads resultScroll from the activity when run rather than at construction, so it acts on
 * whatever scroll view the field holds at that moment.
 */
package com.evravex.wl.quiz;

import android.widget.ScrollView;

/**
 * Scrolls resultScroll to its top.
 */
class ZlxScrollToTopRunnable implements Runnable {
    final Activity_zlx activity;

    ZlxScrollToTopRunnable(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.resultScroll.fullScroll(ScrollView.FOCUS_UP);
    }
}
