/*
 * Click handler for the auto-login overlay's change button that asks HZViewController to swap in
 * the login view; the cast needs the overlay to have been built with an Activity context.
 */
package com.sytavel.sdk.view;

import android.app.Activity;
import android.view.View;

class AutoLoginToLoginListener implements View.OnClickListener {
    final HZAutoLoginView autoLoginView;

    AutoLoginToLoginListener(HZAutoLoginView autoLoginView) {
        this.autoLoginView = autoLoginView;
    }

    @Override
    public void onClick(View v) {
        HZViewController.getInstance().showViewByType((Activity) autoLoginView.context,HZViewController.VIEW_TYPE.LOGIN_VIEW);
    }
}
