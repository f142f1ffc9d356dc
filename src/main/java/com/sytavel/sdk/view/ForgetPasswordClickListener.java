/*
 * Opens the forgotten-password page inside the login view by adding an HZWebView on top of it,
 * choosing the page by device language.
 */
package com.sytavel.sdk.view;

import android.view.View;

import com.sytavel.sdk.BuildConfig;
import com.sytavel.sdk.R;
import com.sytavel.sdk.utils.HZSdkUtils;

class ForgetPasswordClickListener implements View.OnClickListener {
    final HZLoginView loginView;

    ForgetPasswordClickListener(HZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        String lang;
        // Language suffix: simplified Chinese gives "zh", traditional gives "tw", anything else
        // gives "en"; e.g. with "zh" the URL is FORGET_PASSWORD_URL followed by "zh.html".
        if (HZSdkUtils.isSimplifiedChinese(loginView.context)) {
            lang = "zh";
        } else if (HZSdkUtils.isTraditionalChinese(loginView.context)) {
            lang = "tw";
        } else {
            lang = "en";
        }
        loginView.addView(new HZWebView(loginView.context, loginView.context.getString(R.string.foget_password), BuildConfig.FORGET_PASSWORD_URL + lang + ".html"));
    }
}
