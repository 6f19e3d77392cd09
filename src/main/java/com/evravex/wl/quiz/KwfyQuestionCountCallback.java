/*
 * Both outcomes hide Activity_kwfy's progress bar and set hasNetwork: true on a reply, false on a
 * failure. A failure shows a network toast and loads no question.
 */
package com.evravex.wl.quiz;

import android.view.View;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Results of the question-count request on Activity_kwfy. Shows the count, then loads question 1.
 */
class KwfyQuestionCountCallback  extends RequestCallBack<String>{
    final Activity_kwfy activity;

    KwfyQuestionCountCallback(Activity_kwfy activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(HttpException error, String s) {
        activity.hasNetwork = false;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        activity.hasNetwork = true;
        activity.progressBar.setVisibility(View.GONE);
        // The response body must be a plain decimal count, for example "40", which shows as
        // "共40题".
        activity.totalQuestions = Integer.parseInt(response.result);
        activity.totalNumView.setText("共" + activity.totalQuestions + "题");
        // loadQuestion runs only after totalQuestions is set, so the first question is requested
        // with the count already known.
        activity.loadQuestion(1);
    }
}
