package com.evravex.wl.quiz;

class ScrollToTopTask2 implements Runnable
{
    final Activity_kwfyt activity;

    ScrollToTopTask2(Activity_kwfyt activity)
    {
        this.activity = activity;
    }

    /**
     * 33 is View.FOCUS_UP, so this scrolls resultScroll back to its top.
     */
    @Override
    public void run()
    {
        this.activity.resultScroll.fullScroll(33);
    }
}
