package com.evravex.wl.quiz;

import Utils.ToastUtil;

import android.view.View;

/**
 * Re-shows the current question only when questions have loaded; otherwise it shows the no-data
 * toast.
 */
class ContentClickListener implements View.OnClickListener {

	final Activity_kwfy activity;

	ContentClickListener(Activity_kwfy activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.questions!=null){
			activity.loadQuestion(activity.currentQuestion);
		}else{
			ToastUtil.show(activity.getApplicationContext(), "此项没有数据");
		}
		
	}

}
