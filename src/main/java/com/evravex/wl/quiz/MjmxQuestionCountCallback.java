package com.evravex.wl.quiz;

import android.view.View;

import com.a.a.b.b_2;
import com.a.a.c.a.d;
import com.a.a.c.h;

/** 载入题目总数的回调 */
class MjmxQuestionCountCallback extends d {

    final Activity_mjmx activity;

    MjmxQuestionCountCallback(Activity_mjmx activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(h responseInfo) {
        activity.networkMode = true;
        activity.progressBar.setVisibility(View.GONE);
        // A body that is not an integer string is handled as a failed request.
        try {
            activity.itemCount = Integer.parseInt(((String) responseInfo.a).trim());
        } catch (NumberFormatException e) {
            a(null, e.getMessage());
            return;
        }
        Utils.ToastUtil.show(activity.getApplicationContext(),
                activity.itemCount + "");
        // Each page holds four items, rounded up: 10 items give 10 / 4 = 2 with remainder 2, so 3
        // pages.
        activity.netPageCount = activity.itemCount / 4;
        if (activity.itemCount % 4 > 0)
            activity.netPageCount++;
        // 加载题目
        activity.loadPage(0);
    }

    /**
     * On this path networkMode is cleared and the spinner is hidden.
     */
    @Override
    public void a(b_2 error, String msg) {
        activity.networkMode = false;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(),
                "请您检查“网络”，然后重新进入该页。");
    }

}
