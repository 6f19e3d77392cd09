package com.evravex.wl.quiz;

import android.view.View;

/**
 * Results of the question-count request on Activity_kwfy. Shows the count, then loads question 1.
 */
class QuestionCountCallbackB  extends com.a.a.c.a.d{
    final Activity_kwfy activity;

    QuestionCountCallbackB(Activity_kwfy activity) {
        this.activity = activity;
    }
    @Override
    public void a(com.a.a.b.b_2 error, String s) {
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
        activity.totalQuestions = Integer.parseInt((String) response.a);
        activity.totalNumView.setText("共" + activity.totalQuestions + "题");
        activity.loadQuestion(1);
    }
}
