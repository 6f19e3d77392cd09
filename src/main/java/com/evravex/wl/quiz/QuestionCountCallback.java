package com.evravex.wl.quiz;

import android.view.View;

/**
 * Results of the question-count request on Activity_knfy. Shows the count, then loads the first
 * page.
 */
class QuestionCountCallback extends com.a.a.c.a.d{
    final Activity_knfy activity;

    QuestionCountCallback(Activity_knfy activity) {
        this.activity=activity;
    }

    @Override
    public void a(com.a.a.b.b_2 error, String s) {
        // hasNetwork stays false until a later request comes back; the progress bar is hidden.
        activity.hasNetwork = false;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }

    @Override
    public void a(com.a.a.c.h response) {
        activity.hasNetwork = true;
        activity.progressBar.setVisibility(View.GONE);

        // The response body must be a plain decimal count, for example "40", which shows as
        // "共40题".
        activity.pageCount = Integer.parseInt((String) response.a);
        activity.totalTimuView.setText("共" + activity.pageCount + "题");
        activity.loadPage(0);
    }
}
