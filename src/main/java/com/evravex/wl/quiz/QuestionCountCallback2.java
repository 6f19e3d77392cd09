package com.evravex.wl.quiz;

import android.view.View;

import com.a.a.b.b_2;
import com.a.a.c.a.d;
import com.a.a.c.h;

/**
 * Handles the count request. On success it records the total and loads the question at index.
 */
class QuestionCountCallback2 extends d {
	final Activity_kwfyt activity;
	final int index;
	QuestionCountCallback2(Activity_kwfyt activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void a(b_2 error, String msg) {
		// On failure the progress bar is hidden and no question is loaded.
		activity.hasNetwork = false;
		activity.progressBar.setVisibility(View.GONE);
		Utils.ToastUtil.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
	}

	@Override
	public void a(h response) {
		activity.hasNetwork = true;
		activity.progressBar.setVisibility(View.GONE);
		// The body must be a plain decimal integer; anything else makes parseInt throw here.
		activity.totalPages = Integer.parseInt((String) response.a);
		activity.totalText.setText("共" + activity.totalPages + "题");
		activity.loadQuestion(index);
		
	}

}
