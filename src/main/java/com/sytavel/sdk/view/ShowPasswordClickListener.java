/*
 * Forwards clicks on the eye icon to HZLoginView.clickShowPassword, which flips the password field
 * between masked and plain text.
 */
package com.sytavel.sdk.view;

import android.view.View;

class ShowPasswordClickListener implements View.OnClickListener {
    final HZLoginView loginView;

    ShowPasswordClickListener(HZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        loginView.clickShowPassword();
    }
}
