package com.evravex.wl.quiz;

import android.widget.ScrollView;

/** 返回到顶部 */
class MjmxScrollToTopRunnable2 implements Runnable{
    final Activity_mjmx activity;

    MjmxScrollToTopRunnable2(Activity_mjmx activity) {
        this.activity = activity;
    }

    /**
     * Same effect: resultScroll jumps to its top and focus moves upward.
     */
    @Override
    public void run() {
        activity.resultScroll.fullScroll(ScrollView.FOCUS_UP);
    }
}
