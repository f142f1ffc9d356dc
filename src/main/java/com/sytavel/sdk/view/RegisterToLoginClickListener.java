/*
 * Switches from the register overlay to the login overlay through HZViewController; the login form
 * is prefilled from the saved account, not from the register fields.
 */
package com.sytavel.sdk.view;

import android.app.Activity;
import android.view.View;

class RegisterToLoginClickListener implements View.OnClickListener {
    final HZRegisterView registerView;

    RegisterToLoginClickListener(HZRegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void onClick(View v) {
        HZViewController.getInstance().showViewByType((Activity) registerView.context,HZViewController.VIEW_TYPE.LOGIN_VIEW);
    }
}
