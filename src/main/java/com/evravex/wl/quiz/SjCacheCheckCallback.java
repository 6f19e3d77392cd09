package com.evravex.wl.quiz;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

// 载入题目总数的回调
class SjCacheCheckCallback extends RequestCallBack<String> {

    final Activity_mjmx_sj activity;

    SjCacheCheckCallback(Activity_mjmx_sj activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.loaded = true;
        activity.progressBar.setVisibility(View.GONE);
        // The body must be a plain integer string, or parseInt throws NumberFormatException.
        activity.questionCount = Integer.parseInt(responseInfo.result);
        // 当前缓存的题库版本已经和云端的不一样，需要刷新
        if (activity.config.getCachedCount() != activity.questionCount) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "题库已更新，缓存文件已删除！");
            // resetMarks = true makes the count callback reset the picked marks; on a match the saved
            // marks are restored instead. Both branches go on to loadQuestionCount.
            activity.resetMarks = true;
            activity.loadQuestionCount();
        } else {
            activity.resetMarks = false;
            activity.pickedMarks = activity.config.getPickedMarks();
            activity.loadQuestionCount();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loaded = false;
        // On failure, loaded is cleared and the spinner is hidden.
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(),
                "请您检查“网络”，然后重新进入该页。");
    }

}
