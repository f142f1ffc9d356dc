/*
 * Overlay shown for a saved account: it displays the saved user name, then logs in automatically
 * after a delay unless the user switches to the login view first. The constructor inflates the
 * layout before initData and initListener, since both use the views found there. The Handler holds
 * the pending AutoLoginRunnable, and clearData, which CloseViewRunnable calls on removal, cancels
 * it so a closed overlay does not log in later.
 */
package com.sytavel.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.sytavel.sdk.R;
import com.sytavel.sdk.manager.HZDataManager;
import com.sytavel.sdk.model.HZUserInfoModel;

public class HZAutoLoginView extends HZBaseView{

    private Button changeBtn;
    private TextView userNameText;
    /**
     * Created on the constructing thread, so the delayed login runs on that thread's looper.
     */
    private Handler handler;

    public HZAutoLoginView(Context context) {
        super(context);

        initView(context);
        initData();
        initListener();
    }

    @Override
    public void clearData() {
        super.clearData();
        if(handler != null){
            // A null token removes every pending callback and message, including the delayed
            // AutoLoginRunnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initData() {
        HZUserInfoModel model = HZDataManager.getInstance().getUserInfoModel();
        if(model != null && !TextUtils.isEmpty(model.userName) && !TextUtils.isEmpty(model.passWord)){
            userNameText.setText(model.userName);
        }
    }

    private void initListener() {
        changeBtn.setOnClickListener(new AutoLoginToLoginListener(this));
        /* 延迟 3 秒后自动登录 */
        handler = new Handler();
        handler.postDelayed(new AutoLoginRunnable(this),3000);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.handzonesdk_autologin,this,true);

        changeBtn = findViewById(R.id.btn_change);
        userNameText = findViewById(R.id.text_username);
    }
}
