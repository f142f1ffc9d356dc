/*
 * Titled overlay that loads one URL in an embedded WebView and has a close button.
 * ForgetPasswordClickListener and PrivateProtocolClickListener add it as a child of the login or
 * register view, not through HZViewController. Closing only detaches it from its parent and leaves
 * the hosting view and the controller state unchanged.
 */
package com.sytavel.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.TextView;

import com.sytavel.sdk.R;

public class HZWebView extends HZBaseView {

    private TextView nameText;
    private TextView closeBtn;
    private WebView webView;

    private String title;
    private String url;

    public HZWebView(Context context,String title,String url) {
        super(context);
        // title and url are stored before initView and initData run, because initData reads both.
        this.url = url;
        this.title = title;
        initView(context);
        initData();
        initListener();
    }

    private void initData() {
        nameText.setText(title);
        webView.loadUrl(url);
    }

    private void initListener() {
        closeBtn.setOnClickListener(new WebViewCloseClickListener(this));
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.handzonesdk_webview, this, true);

        closeBtn = findViewById(R.id.btn_close);
        nameText = findViewById(R.id.text_name);
        webView = findViewById(R.id.webView);
    }

    /**
     * Detaches only when the parent is a ViewGroup; with no parent a repeated close click has no
     * effect.
     */
    final void removeFromParent() {
        ViewParent parent = getParent();
        if(parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }
}
