package com.sytavel.game;

public final class R {
    public static final class styleable {
        public static final int[] ProgressWheel = {
            2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
            2130771973, 2130771974, 2130771975, 2130771976, 2130771977
        };
        public static final int ProgressWheel_matProg_barColor = 0;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 1;
        public static final int ProgressWheel_matProg_barWidth = 2;
        public static final int ProgressWheel_matProg_circleRadius = 3;
        public static final int ProgressWheel_matProg_fillRadius = 4;
        public static final int ProgressWheel_matProg_linearProgress = 5;
        public static final int ProgressWheel_matProg_progressIndeterminate = 6;
        public static final int ProgressWheel_matProg_rimColor = 7;
        public static final int ProgressWheel_matProg_rimWidth = 8;
        public static final int ProgressWheel_matProg_spinSpeed = 9;
    }

    public static final class string {
        public static final int agree_protocol = 2131165184;
        public static final int app_cancel = 2131165185;
        public static final int app_exit_msg = 2131165186;
        public static final int app_name = 2131165187;
        public static final int app_ok = 2131165188;
        public static final int auto_changeusern = 2131165189;
        public static final int btn_have_usern = 2131165190;
        public static final int btn_register = 2131165191;
        public static final int foget_password = 2131165192;
        public static final int hello = 2131165193;
        public static final int input_password = 2131165194;
        public static final int input_username = 2131165195;
        public static final int length_empty = 2131165196;
        public static final int login_game = 2131165197;
        public static final int login_success = 2131165198;
        public static final int login_usern = 2131165199;
        public static final int network_fail = 2131165200;
        public static final int password = 2131165201;
        public static final int password_check_tip1 = 2131165202;
        public static final int password_check_tip2 = 2131165203;
        public static final int password_check_tip3 = 2131165204;
        public static final int private_protocol = 2131165205;
        public static final int quick_register = 2131165206;
        public static final int register_agree_protocol = 2131165207;
        public static final int register_username = 2131165208;
        public static final int username = 2131165209;
        public static final int username_check_tip1 = 2131165210;
        public static final int username_check_tip2 = 2131165211;
        public static final int username_check_tip3 = 2131165212;
        public static final int view_password = 2131165213;
        public static final int view_username = 2131165214;
        public static final int welcome = 2131165215;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131099648;
    }

    public static final class layout {
        public static final int handzonesdk_autologin = 2131034112;
        public static final int handzonesdk_loading = 2131034113;
        public static final int handzonesdk_login = 2131034114;
        public static final int handzonesdk_register = 2131034115;
        public static final int handzonesdk_webview = 2131034116;
    }

    public static final class id {
        public static final int btn_change = 2130968576;
        public static final int btn_close = 2130968577;
        public static final int btn_forget_password = 2130968578;
        public static final int btn_private = 2130968579;
        public static final int btn_register = 2130968580;
        public static final int imageView4 = 2130968581;
        public static final int private_checkBox = 2130968582;
        public static final int progressWheel = 2130968583;
        public static final int showPassword = 2130968584;
        public static final int textView3 = 2130968585;
        public static final int textView4 = 2130968586;
        public static final int textView5 = 2130968587;
        public static final int textView6 = 2130968588;
        public static final int text_name = 2130968589;
        public static final int text_password = 2130968590;
        public static final int text_username = 2130968591;
        public static final int view = 2130968592;
        public static final int webView = 2130968593;
    }

    public static final class drawable {
        public static final int sytavel_sdk_bg = 2130903040;
        public static final int sytavel_sdk_checkbox_style = 2130903041;
        public static final int sytavel_sdk_close = 2130903042;
        public static final int sytavel_sdk_false = 2130903043;
        public static final int sytavel_sdk_input = 2130903044;
        public static final int sytavel_sdk_logo = 2130903045;
        public static final int sytavel_sdk_password = 2130903046;
        public static final int sytavel_sdk_password_off = 2130903047;
        public static final int sytavel_sdk_password_on = 2130903048;
        public static final int sytavel_sdk_phone = 2130903049;
        public static final int sytavel_sdk_shape_input_bg = 2130903050;
        public static final int sytavel_sdk_shape_login_btn = 2130903051;
        public static final int sytavel_sdk_shape_register_btn = 2130903052;
        public static final int sytavel_sdk_shape_view_bg = 2130903053;
        public static final int sytavel_sdk_true = 2130903054;
        public static final int sytavel_sdk_useraccount = 2130903055;
        public static final int shadow = 2130903056;
    }

    public static final class color {
        public static final int colorGrayMiddle = 2130837504;
    }

    public static final class attr {
        public static final int matProg_barColor = 2130771968;
        public static final int matProg_barSpinCycleTime = 2130771969;
        public static final int matProg_barWidth = 2130771970;
        public static final int matProg_circleRadius = 2130771971;
        public static final int matProg_fillRadius = 2130771972;
        public static final int matProg_linearProgress = 2130771973;
        public static final int matProg_progressIndeterminate = 2130771974;
        public static final int matProg_rimColor = 2130771975;
        public static final int matProg_rimWidth = 2130771976;
        public static final int matProg_spinSpeed = 2130771977;
    }
}
