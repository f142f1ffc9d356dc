package com.sytavel.sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int matProg_barColor = 0x7f010000;
        public static final int matProg_barSpinCycleTime = 0x7f010001;
        public static final int matProg_barWidth = 0x7f010002;
        public static final int matProg_circleRadius = 0x7f010003;
        public static final int matProg_fillRadius = 0x7f010004;
        public static final int matProg_linearProgress = 0x7f010005;
        public static final int matProg_progressIndeterminate = 0x7f010006;
        public static final int matProg_rimColor = 0x7f010007;
        public static final int matProg_rimWidth = 0x7f010008;
        public static final int matProg_spinSpeed = 0x7f010009;
    }

    public static final class color {
        private color() {
        }

        public static final int colorGrayMiddle = 0x7f020000;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int sytavel_sdk_bg = 0x7f030000;
        public static final int sytavel_sdk_checkbox_style = 0x7f030001;
        public static final int sytavel_sdk_close = 0x7f030002;
        public static final int sytavel_sdk_false = 0x7f030003;
        public static final int sytavel_sdk_input = 0x7f030004;
        public static final int sytavel_sdk_logo = 0x7f030005;
        public static final int sytavel_sdk_password = 0x7f030006;

        public static final int sytavel_sdk_password_off = 0x7f030007;

        public static final int sytavel_sdk_password_on = 0x7f030008;
        public static final int sytavel_sdk_phone = 0x7f030009;
        public static final int sytavel_sdk_shape_input_bg = 0x7f03000a;
        public static final int sytavel_sdk_shape_login_btn = 0x7f03000b;
        public static final int sytavel_sdk_shape_register_btn = 0x7f03000c;
        public static final int sytavel_sdk_shape_view_bg = 0x7f03000d;
        public static final int sytavel_sdk_true = 0x7f03000e;
        public static final int sytavel_sdk_useraccount = 0x7f03000f;
        public static final int shadow = 0x7f030010;
    }

    public static final class id {
        private id() {
        }

        public static final int btn_change = 0x7f040000;
        public static final int btn_close = 0x7f040001;
        public static final int btn_forget_password = 0x7f040002;
        public static final int btn_private = 0x7f040003;
        public static final int btn_register = 0x7f040004;
        public static final int imageView4 = 0x7f040005;
        public static final int private_checkBox = 0x7f040006;
        public static final int progressWheel = 0x7f040007;
        public static final int showPassword = 0x7f040008;
        public static final int textView3 = 0x7f040009;
        public static final int textView4 = 0x7f04000a;
        public static final int textView5 = 0x7f04000b;
        public static final int textView6 = 0x7f04000c;
        public static final int text_name = 0x7f04000d;
        public static final int text_password = 0x7f04000e;
        public static final int text_username = 0x7f04000f;
        public static final int view = 0x7f040010;
        public static final int webView = 0x7f040011;
    }

    public static final class layout {
        private layout() {
        }

        public static final int handzonesdk_autologin = 0x7f050000;
        public static final int handzonesdk_loading = 0x7f050001;
        public static final int handzonesdk_login = 0x7f050002;
        public static final int handzonesdk_register = 0x7f050003;
        public static final int handzonesdk_webview = 0x7f050004;
    }

    public static final class string {
        private string() {
        }

        public static final int agree_protocol = 0x7f070000;
        public static final int btn_have_usern = 0x7f070006;
        public static final int btn_register = 0x7f070007;
        public static final int foget_password = 0x7f070008;
        public static final int auto_changeusern = 0x7f070005;
        public static final int hello = 0x7f070009;
        public static final int input_password = 0x7f07000a;
        public static final int input_username = 0x7f07000b;
        public static final int length_empty = 0x7f07000c;
        public static final int login_game = 0x7f07000d;
        public static final int login_success = 0x7f07000e;
        public static final int login_usern = 0x7f07000f;
        public static final int network_fail = 0x7f070010;
        public static final int password = 0x7f070011;
        public static final int password_check_tip1 = 0x7f070012;
        public static final int password_check_tip2 = 0x7f070013;
        public static final int password_check_tip3 = 0x7f070014;
        public static final int private_protocol = 0x7f070015;
        public static final int quick_register = 0x7f070016;
        public static final int register_agree_protocol = 0x7f070017;
        public static final int register_username = 0x7f070018;
        public static final int username = 0x7f070019;
        public static final int username_check_tip1 = 0x7f07001a;
        public static final int username_check_tip2 = 0x7f07001b;
        public static final int username_check_tip3 = 0x7f07001c;
        public static final int view_password = 0x7f07001d;
        public static final int view_username = 0x7f07001e;
        public static final int welcome = 0x7f07001f;
    }

    public static final class styleable {
        public static final int[] ProgressWheel;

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

        static {
            ProgressWheel = new int[]{R.attr.matProg_barColor, R.attr.matProg_barSpinCycleTime, R.attr.matProg_barWidth, R.attr.matProg_circleRadius, R.attr.matProg_fillRadius, R.attr.matProg_linearProgress, R.attr.matProg_progressIndeterminate, R.attr.matProg_rimColor, R.attr.matProg_rimWidth, R.attr.matProg_spinSpeed};
        }

        private styleable() {
        }
    }
}
