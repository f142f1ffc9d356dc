/*
 * Submits the registration form. It validates the trimmed name and the raw password with the
 * register view's checks, requires the privacy checkbox, then asks HZRequestController to
 * register.
 */
package com.sytavel.sdk.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sytavel.sdk.R;
import com.sytavel.sdk.controller.HZRequestController;
import com.sytavel.sdk.utils.ToastUtils;

class RegisterClickListener implements View.OnClickListener {
    final HZRegisterView registerView;

    RegisterClickListener(HZRegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void onClick(View v) {
        String userName = registerView.userNameText.getText().toString().trim();
        String passWord = registerView.passWordText.getText().toString();

        // Each check shows its own toast and stops at the first failure, so a click gives at most
        // one message.
        if (!registerView.checkUserName(userName)) return;
        if (!registerView.checkPassword(passWord)) return;

        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
            // The checkbox is tested only after both fields pass validation, so the agreement
            // toast appears only for otherwise valid input.
            if (!registerView.privateCheckBox.isChecked()) {
                ToastUtils.showToast(registerView.context, registerView.context.getString(R.string.agree_protocol));
                return;
            }
            HZRequestController.getInstance().requestRegister((Activity) registerView.context, userName, passWord);
        } else {
            ToastUtils.showToast(registerView.context, registerView.context.getString(R.string.length_empty));
        }
    }
}
