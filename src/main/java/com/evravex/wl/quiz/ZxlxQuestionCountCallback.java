/*
 * Callback for the count request of Activity_zxlx. Both outcomes hide the progress bar and set
 * hasNetwork to whether a reply arrived. A failure also shows the network toast and selects no
 * page. On success totalCount is replaced before selectPage is called, so that code already sees
 * the new total.
 */
package com.evravex.wl.quiz;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Receives the total question count, shows it, then loads the question at index.
 */
class ZxlxQuestionCountCallback extends RequestCallBack<String> {
    final Activity_zxlx activity;
    /**
     * Fixed when the request is made and passed unchanged to selectPage once the count has
     * arrived.
     */
    final int index;

    ZxlxQuestionCountCallback(Activity_zxlx activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        activity.hasNetwork = false;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(
                activity.getApplicationContext(),
                "请您检查“网络”，然后重新进入该页。"
        );
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        activity.hasNetwork = true;
        activity.progressBar.setVisibility(View.GONE);
        // The reply must be a plain integer string. Anything else throws NumberFormatException
        // here, before selectPage runs.
        activity.totalCount = Integer.parseInt(arg0.result);
        activity.totalView.setText("共" + activity.totalCount + "题");
        activity.selectPage(index);
    }
}
