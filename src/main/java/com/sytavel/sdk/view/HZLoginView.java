/*
 * Login overlay with username and password fields prefilled from the saved account, a login
 * button, a switch to registration, a forgotten-password link and a toggle to show the password.
 * Each click goes to a small listener class that reads this view's package-visible fields or calls
 * back into it. initView must run first, because initData and initListener use the views it finds.
 */
package com.sytavel.sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.sdk.R;
import com.sytavel.sdk.manager.HZDataManager;
import com.sytavel.sdk.model.HZUserInfoModel;

public class HZLoginView extends HZBaseView {

    private Button loginBtn;
    private Button registerBtn;
    /**
     * Package-visible so LoginClickListener can read the typed credentials.
     */
    EditText userNameText;
    EditText passWordText;
    private TextView forgetPassword;
    private ImageView showPassword;

    public HZLoginView(Context context) {
        super(context);

        initView(context);
        initData();
        initListener();
    }

    private void initData() {
        HZUserInfoModel model = HZDataManager.getInstance().getUserInfoModel();
        // Prefills only when both saved fields are non-empty, so a partial record leaves the form
        // blank.
        if(model != null && !TextUtils.isEmpty(model.userName) && !TextUtils.isEmpty(model.passWord)){
            userNameText.setText(model.userName);
            passWordText.setText(model.passWord);
        }
    }

    private void initListener() {
        loginBtn.setOnClickListener(new LoginClickListener(this));
        registerBtn.setOnClickListener(new LoginToRegisterClickListener(this));
        forgetPassword.setOnClickListener(new ForgetPasswordClickListener(this));
        showPassword.setOnClickListener(new ShowPasswordClickListener(this));
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.handzonesdk_login,this,true);

        loginBtn = findViewById(R.id.btn_change);
        registerBtn = findViewById(R.id.btn_register);
        userNameText = findViewById(R.id.text_username);
        passWordText = findViewById(R.id.text_password);
        forgetPassword = findViewById(R.id.btn_forget_password);
        showPassword = findViewById(R.id.showPassword);
    }


    /**
     * Uses the icon's selected state as the flag. The first click selects it, shows the "on" icon
     * and plain text; the next click reverts to the "off" icon and masked input.
     */
    public void clickShowPassword(){
        boolean selected = !showPassword.isSelected();
        showPassword.setSelected(selected);
        if(selected){
            showPassword.setImageResource(R.drawable.sytavel_sdk_password_on);
            passWordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            showPassword.setImageResource(R.drawable.sytavel_sdk_password_off);
            passWordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
