/*
 * Count callback for Activity_kwfyt, built with the question index to open. It keeps hasNetwork in
 * step with the outcome and hides the progress bar either way.
 */
package com.evravex.wl.quiz;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Handles the count request. On success it records the total and loads the question at index.
 */
class KwfytQuestionCountCallback extends RequestCallBack<String> {
	final Activity_kwfyt activity;
	final int index;
	KwfytQuestionCountCallback(Activity_kwfyt activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		// On failure the progress bar is hidden and no question is loaded.
		activity.hasNetwork = false;
		activity.progressBar.setVisibility(View.GONE);
		Utils.ToastUtil.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		// hasNetwork and the progress bar are updated before parsing, so they change even if
		// parseInt throws.
		activity.hasNetwork = true;
		activity.progressBar.setVisibility(View.GONE);
		// The body must be a plain decimal integer; anything else makes parseInt throw here.
		activity.totalPages = Integer.parseInt(response.result);
		activity.totalText.setText("共" + activity.totalPages + "题");
		// index is used as given; nothing here checks it against totalPages.
		activity.loadQuestion(index);
		
	}

}
