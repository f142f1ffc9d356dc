/*
 * Runs the delayed auto-login for an HZAutoLoginView: when a saved account exists, it sends a
 * login request with those credentials and then closes the overlay; otherwise it does nothing and
 * the overlay stays open.
 */
package com.sytavel.sdk.view;

import android.app.Activity;
import android.text.TextUtils;

import com.sytavel.sdk.controller.HZRequestController;
import com.sytavel.sdk.manager.HZDataManager;
import com.sytavel.sdk.model.HZUserInfoModel;

class AutoLoginRunnable implements Runnable {
    final HZAutoLoginView autoLoginView;

    AutoLoginRunnable(HZAutoLoginView autoLoginView) {
        this.autoLoginView = autoLoginView;
    }

    @Override
    public void run() {
        HZUserInfoModel model = HZDataManager.getInstance().getUserInfoModel();
        // Both saved fields must be non-empty, the same test HZAutoLoginView uses before showing
        // the name.
        if(model != null && !TextUtils.isEmpty(model.userName) && !TextUtils.isEmpty(model.passWord)){
            HZRequestController.getInstance().requestLogin((Activity) autoLoginView.context,model.userName,model.passWord);
            HZViewController.getInstance().closeCurrentView((Activity) autoLoginView.context);
        }
    }
}
