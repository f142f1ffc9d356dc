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
        String l;
        // Same locale order as the forgot-password page: Simplified, then Traditional, else
        // English.
        if (HZSdkUtils.isSimplifiedChinese(registerView.context)) {
            l = "zh";
        } else if (HZSdkUtils.isTraditionalChinese(registerView.context)) {
            l = "tw";
        } else {
            l = "en";
        }
        // Shown over the registration form. Closing it brings back the form with its entries
        // untouched.
        registerView.addView(new HZWebView(registerView.context, registerView.context.getString(R.string.private_protocol), BuildConfig.PROTOCOL_URL + l + ".html"));
    }
}
