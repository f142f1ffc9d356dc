/*
 * Registration overlay that prefills a generated user name and password, validates both on submit
 * and requires the privacy checkbox before registering. RegisterClickListener reads the
 * package-visible fields and calls checkUserName and checkPassword, which show a toast for the
 * first failed rule and return false. The links switch to the login view or open the privacy page
 * in a web view stacked on top.
 */
package com.sytavel.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.sdk.R;
import com.sytavel.sdk.utils.HZSdkUtils;
import com.sytavel.sdk.utils.ToastUtils;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HZRegisterView extends HZBaseView {

    private Button loginBtn;
    private Button registerBtn;
    private TextView privateBtn;
    EditText userNameText;
    EditText passWordText;
    CheckBox privateCheckBox;

    public HZRegisterView(Context context) {
        super(context);

        initView(context);
        initData();
        initListener();
    }

    private void initData() {
        // The default name places HZSdkUtils.getSecondTimestamp between two getRandomString(1)
        // pieces, so each open gives a different default. It is editable and not checked here, so
        // it must still pass checkUserName on submit.
        String userName = String.format("%s%d%s", HZSdkUtils.getRandomString(1),
                HZSdkUtils.getSecondTimestamp(new Date()),
                HZSdkUtils.getRandomString(1));
        // The default password is also only validated later, by checkPassword, like typed input.
        String passWord = HZSdkUtils.getRandomString(10);
        userNameText.setText(userName);
        passWordText.setText(passWord);
    }

    private void initListener() {
        registerBtn.setOnClickListener(new RegisterClickListener(this));
        loginBtn.setOnClickListener(new RegisterToLoginClickListener(this));
        privateBtn.setOnClickListener(new PrivateProtocolClickListener(this));
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.handzonesdk_register,this,true);

        registerBtn = findViewById(R.id.btn_register);
        loginBtn = findViewById(R.id.btn_change);
        privateBtn = findViewById(R.id.btn_private);
        userNameText = findViewById(R.id.text_username);
        passWordText = findViewById(R.id.text_password);
        privateCheckBox = findViewById(R.id.private_checkBox);
    }

    /**
     * Rules in order: length at least 6, at most 20, and no character matched by isSpecialChar;
     * only the first failure is reported. E.g. "ab" fails the first rule, and "user name1" fails
     * the third because of the space.
     */
    final boolean checkUserName(String userName){
        if(userName.length() < 6){
            ToastUtils.showToast(context,context.getString(R.string.username_check_tip1));
            return false;
        }
        if(userName.length() > 20){
            ToastUtils.showToast(context,context.getString(R.string.username_check_tip2));
            return false;
        }
        if(isSpecialChar(userName)){
            ToastUtils.showToast(context,context.getString(R.string.username_check_tip3));
            return false;
        }

        return true;
    }

    /**
     * Same three rules and order as checkUserName, with password messages; e.g. "abc_12345" passes
     * both length rules and fails only on the underscore.
     */
    final boolean checkPassword(String passWord){
        if(passWord.length() < 6){
            ToastUtils.showToast(context,context.getString(R.string.password_check_tip1));
            return false;
        }
        if(passWord.length() > 20){
            ToastUtils.showToast(context,context.getString(R.string.password_check_tip2));
            return false;
        }
        if(isSpecialChar(passWord)){
            ToastUtils.showToast(context,context.getString(R.string.password_check_tip3));
            return false;
        }
        return true;
    }



    /**
     * 判断字符串是否包含特殊符号
     * @param str 输入你要检查的字符串
     * @return 返回true/false
     */
    private boolean isSpecialChar(String str)  {
        // The class holds space, underscore, many ASCII punctuation marks and full-width
        // punctuation, and the alternatives add newline, carriage return and tab. find() succeeds
        // on a match anywhere, so strings of letters and digits alone return false.
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }
}
