/*
 * Stops the WebView's parent views from taking its touch events, so the page scrolls on its own.
 * Returning false lets the WebView handle the event as usual.
 */
package com.evravex.wl.quiz;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

class WebViewTouchListener implements View.OnTouchListener {
	final Activity_kwfyt activity;

	WebViewTouchListener(Activity_kwfyt activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 禁止父组件截断事件
		((WebView) v).requestDisallowInterceptTouchEvent(true);
		return false;
	}
	
	
	
}
