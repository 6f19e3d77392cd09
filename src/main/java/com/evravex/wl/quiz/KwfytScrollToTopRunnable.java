/*
 * Runnable bound to one Activity_kwfyt that returns its result view to the top whenever it runs.
 */
package com.evravex.wl.quiz;

import android.widget.ScrollView;

class KwfytScrollToTopRunnable implements Runnable {
	final Activity_kwfyt activity;

	KwfytScrollToTopRunnable(Activity_kwfyt activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Scrolls resultScroll back to its top edge.
		activity.resultScroll.fullScroll(ScrollView.FOCUS_UP);
	}

}
