/*
 * Submits the login form: it sends a login request only when both fields are non-empty, otherwise
 * it shows the empty-field toast.
 */
package com.sytavel.sdk.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sytavel.sdk.R;
import com.sytavel.sdk.controller.HZRequestController;
import com.sytavel.sdk.utils.ToastUtils;

class LoginClickListener implements View.OnClickListener {
    final HZLoginView loginView;

    LoginClickListener(HZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        // Only the name is trimmed, so spaces in a password are kept; a name made only of spaces
        // counts as empty.
        String userName = loginView.userNameText.getText().toString().trim();
        String passWord = loginView.passWordText.getText().toString();
        if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)){
            HZRequestController.getInstance().requestLogin((Activity) loginView.context,userName,passWord);
        }else {
            ToastUtils.showToast(loginView.context,loginView.context.getString(R.string.length_empty));
        }
    }
}
