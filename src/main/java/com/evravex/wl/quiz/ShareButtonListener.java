package com.evravex.wl.quiz;

import android.view.View;

class ShareButtonListener implements View.OnClickListener {
	final Activity_zxlx activity;

	ShareButtonListener(Activity_zxlx activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Re-read on every click so a value stored since the previous click takes effect.
		activity.shareState = activity.prefs.getInt("share", 0);
		// Until the user has shared once, ask for a share first
		if (activity.shareState == 0) {
			Utils.ToastUtil.show(activity.getApplicationContext(),
					"第一次使用，请“分享”，谢谢！！");
			activity.pendingView = v;
			activity.share();
		} else {
			activity.openGate(v);
		}
	}
}
