/*
 * Handles the reply holding the total number of questions for the random quiz screen. It marks the
 * data as loaded, shows the total, resets the picked marks if the cache check asked for it, and
 * then loads questions picked at random.
 */
package com.evravex.wl.quiz;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** 载入题目总数的回调 */
class SjQuestionCountCallback extends RequestCallBack<String> {

    final Activity_mjmx_sj activity;

    SjQuestionCountCallback(Activity_mjmx_sj activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        activity.loaded = true;
        activity.progressBar.setVisibility(View.GONE);
        // The body is parsed as is, without trimming.
        activity.questionCount = Integer.parseInt(responseInfo.result);
        activity.info1View.setText("共" + activity.questionCount + "题");
        // resetMarks is set by SjCacheCheckCallback when the cached count differs from the server
        // count.
        if (activity.resetMarks)
            activity.initPickedMarks();

        // 载入题目内容
        activity.loadQuestion(activity.pickRandomNumbers());
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loaded = false;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(),
                "请您检查“网络”，然后重新进入该页。");
    }

}
