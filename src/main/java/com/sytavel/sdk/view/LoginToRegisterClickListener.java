/*
 * Switches from the login overlay to the register overlay through HZViewController, which closes
 * the login view before adding the new one.
 */
package com.sytavel.sdk.view;

import android.app.Activity;
import android.view.View;

class LoginToRegisterClickListener implements View.OnClickListener {
    final HZLoginView loginView;

    LoginToRegisterClickListener(HZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        HZViewController.getInstance().showViewByType((Activity) loginView.context,HZViewController.VIEW_TYPE.REGISTER_VIEW);
    }
}
