/*
 * Close button handler that detaches its HZWebView from its parent and shows the login or register
 * view beneath again.
 */
package com.sytavel.sdk.view;

import android.view.View;

class WebViewCloseClickListener implements View.OnClickListener {
    final HZWebView webView;

    WebViewCloseClickListener(HZWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        webView.removeFromParent();
    }
}
