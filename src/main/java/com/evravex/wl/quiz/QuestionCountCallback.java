/*
 * Handles the reply to the question-count request: on success it stores the total, shows it and
 * requests the first question; on failure it marks the network as missing and tells the user.
 */
package com.evravex.wl.quiz;

import android.view.View;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class QuestionCountCallback extends RequestCallBack<String>{
    final Activity_knfy activity;

    QuestionCountCallback(Activity_knfy activity) {
        this.activity=activity;
    }

    @Override
    public void onFailure(HttpException error, String s) {
        // hasNetwork stays false until a later request comes back; the progress bar is hidden.
        activity.hasNetwork = false;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        activity.hasNetwork = true;
        activity.progressBar.setVisibility(View.GONE);

        // The body must be a bare integer string; any other text throws NumberFormatException,
        // which is not caught here.
        activity.pageCount = Integer.parseInt(response.result);
        activity.totalTimuView.setText("共" + activity.pageCount + "题");
        activity.loadPage(0);
    }
}
