/*
 * Keeps navigation inside the app: each requested URL is loaded into the same WebView, and
 * returning true stops the system's default handling.
 */
package com.evravex.wl.quiz;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 使點擊課文中連接由本應用的WebView打開
 */
class LoadInWebViewClient extends WebViewClient
{
	final KeWenCallback parent;
	LoadInWebViewClient(KeWenCallback parent)
	{
		this.parent = parent;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}
}
