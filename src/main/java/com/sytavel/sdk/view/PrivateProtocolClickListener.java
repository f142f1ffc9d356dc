/*
 * Opens the privacy agreement page in an HZWebView stacked inside the register view, choosing the
 * page by device language.
 */
package com.sytavel.sdk.view;

import android.view.View;

import com.sytavel.sdk.BuildConfig;
import com.sytavel.sdk.R;
import com.sytavel.sdk.utils.HZSdkUtils;

class PrivateProtocolClickListener implements View.OnClickListener {
    final HZRegisterView registerView;

    PrivateProtocolClickListener(HZRegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void onClick(View v) {
        String lang;
        // Same mapping as the forgotten-password link: simplified Chinese "zh", traditional "tw",
        // others "en"; e.g. English devices load PROTOCOL_URL followed by "en.html".
        if (HZSdkUtils.isSimplifiedChinese(registerView.context)) {
            lang = "zh";
        } else if (HZSdkUtils.isTraditionalChinese(registerView.context)) {
            lang = "tw";
        } else {
            lang = "en";
        }
        registerView.addView(new HZWebView(registerView.context, registerView.context.getString(R.string.private_protocol), BuildConfig.PROTOCOL_URL + lang + ".html"));
    }
}
