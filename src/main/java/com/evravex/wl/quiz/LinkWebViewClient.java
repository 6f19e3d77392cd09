/*
 * Keeps navigation inside the web view: any link the page follows is loaded into the same view
 * instead of being handed to another app.
 */
package com.evravex.wl.quiz;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient
{
    final KewenLoadCallback callback;

    LinkWebViewClient(KewenLoadCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }

}
