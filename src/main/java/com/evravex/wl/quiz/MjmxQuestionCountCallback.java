/*
 * Handles the HTTP reply that carries the total number of questions. On success it stores the
 * count, works out how many pages of four questions there are, and loads page 0. On failure,
 * including a reply that is not an integer, it switches network mode off and asks the user to
 * check the network.
 */
package com.evravex.wl.quiz;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** 载入题目总数的回调 */
class MjmxQuestionCountCallback extends RequestCallBack<String> {

    final Activity_mjmx activity;

    MjmxQuestionCountCallback(Activity_mjmx activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // networkMode is set before the body is parsed; if the parse fails, onFailure sets it back
        // to false.
        activity.networkMode = true;
        activity.progressBar.setVisibility(View.GONE);
        // A body that is not an integer string is handled as a failed request.
        try {
            activity.itemCount = Integer.parseInt(responseInfo.result.trim());
        } catch (NumberFormatException e) {
            // Passing null as the error reuses the network-failure path, so a bad count gives the
            // same toast as a dropped connection.
            onFailure(null, e.getMessage());
            return;
        }
        Utils.ToastUtil.show(activity.getApplicationContext(),
                activity.itemCount + "");
        // The page count rounds up. For 10 questions, 10 / 4 = 2 and 10 % 4 = 2, so the count
        // becomes 3: two full pages and one page of two.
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
    public void onFailure(HttpException error, String msg) {
        activity.networkMode = false;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(),
                "请您检查“网络”，然后重新进入该页。");
    }

}
