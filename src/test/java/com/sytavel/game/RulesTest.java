/*
 * Tests for the checks and error paths behind each feature: input validation on the login and
 * register screens, server refusals, lost connections made by stopping the server,
 * locale-dependent page URLs and payment failures. Most wait on a numbered failure report in the
 * SDK log and then check the toast and that the spinner is gone.
 */
package com.sytavel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.sytavel.plugin.SdkHelper;
import com.sytavel.sdk.BuildConfig;
import com.sytavel.sdk.R;
import com.sytavel.sdk.controller.HZPayController;
import com.sytavel.sdk.controller.google.HZGoogleBillingController;
import com.sytavel.sdk.view.HZLoginView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The rules, branches and error paths that the features rest on. */
public class RulesTest extends AppTestBase {
    /**
     * The product id the test billing store is stocked with in the purchase tests.
     */
    private static final String SKU = "com.sytavel.tank.iap1";

    private void openRegister() {
        launch();
        SdkHelper.login(1);
        click(R.id.btn_register);
    }

    // Log in

    @Test
    public void loginWithEmptyFieldSendsNothing() {
        launch();
        SdkHelper.login(1);
        fill("player", "");
        click(R.id.btn_change);
        // The length_empty toast and no spinner show the empty password was caught before any
        // request.
        assertEquals(activity.getString(R.string.length_empty), toast());
        assertNull(view(R.id.progressWheel));
    }

    @Test
    public void loginRefusedShowsServerMessage() throws Exception {
        serverAccount("player01", "secret01");
        launch();
        SdkHelper.login(1);
        fill("player01", "wrong01");
        click(R.id.btn_change);
        waitUntil("refusal", () -> logged("onLoginFail -3"));
        // The toast carries the server's own message, not a local string.
        waitUntil("toast", () -> "Wrong account name or password".equals(toast()));
        assertNotNull("login screen stays", view(R.id.text_password));
        assertNull(view(R.id.progressWheel));
    }

    @Test
    public void loginWithoutReplyReportsNetworkFailure() {
        launch();
        // Stopping the server before the request makes the connection fail, which the SDK reports
        // as -2.
        server.stop();
        SdkHelper.login(1);
        fill("player01", "secret01");
        click(R.id.btn_change);
        waitUntil("failure", () -> logged("onLoginFail -2 网络链接失败"));
        waitUntil("toast", () -> activity.getString(R.string.network_fail).equals(toast()));
        assertNull(view(R.id.progressWheel));
    }

    @Test
    public void sameScreenIsNotOpenedTwice() {
        launch();
        SdkHelper.login(1);
        View first = view(R.id.text_username);
        fill("typed", "");
        // A second login call while the screen is up must reuse it, keeping what was typed.
        SdkHelper.login(1);
        assertSame(first, view(R.id.text_username));
        assertEquals("typed", ((EditText) first).getText().toString());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int screens = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Counting HZLoginView children of the decor view shows only one screen was added.
            screens += decor.getChildAt(i) instanceof HZLoginView ? 1 : 0;
        }
        assertEquals(1, screens);
    }

    @Test
    public void deviceIsRegisteredOncePerInstall() throws Exception {
        launch();
        server.stop();
        // The second launch reads the saved registration flag; with the server down, a new
        // registration attempt would show up as its log line after the 500 ms wait.
        launch();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logged("注册设备--"));
    }

    // Register

    @Test
    public void registerChecksNameAndPasswordAndAgreement() {
        openRegister();
        // Each row is name, password and expected toast; 5 and 21 characters fall outside the
        // limits, a space or @ is refused, and the last row is valid but the agreement is
        // unticked.
        String[][] cases = {
                {"abcde", "secret01", activity.getString(R.string.username_check_tip1)},
                {"abcdefghij0123456789k", "secret01", activity.getString(R.string.username_check_tip2)},
                {"abc def1", "secret01", activity.getString(R.string.username_check_tip3)},
                {"player01", "12345", activity.getString(R.string.password_check_tip1)},
                {"player01", "abcdefghij0123456789k", activity.getString(R.string.password_check_tip2)},
                {"player01", "pass@word", activity.getString(R.string.password_check_tip3)},
                {"player01", "secret01", activity.getString(R.string.agree_protocol)},
        };
        for (String[] c : cases) {
            fill(c[0], c[1]);
            click(R.id.btn_register);
            assertEquals(c[0] + " / " + c[1], c[2], toast());
            // No spinner means no request went out for that row.
            assertNull(view(R.id.progressWheel));
        }
        // 6 and 20 characters are inside the limits.
        fill("abcdef", "abcdefghij0123456789");
        ((CheckBox) view(R.id.private_checkBox)).setChecked(true);
        click(R.id.btn_register);
        waitUntil("registered", () -> logged("onLoginSuccess 10001"));
    }

    @Test
    public void registerRefusedWhenNameIsTaken() throws Exception {
        serverAccount("player05", "secret05");
        openRegister();
        fill("player05", "other005");
        ((CheckBox) view(R.id.private_checkBox)).setChecked(true);
        click(R.id.btn_register);
        // -201 is what the SDK reports when the server refuses a taken name.
        waitUntil("refusal", () -> logged("onLoginFail -201"));
        waitUntil("toast", () -> "This account name is taken".equals(toast()));
    }

    @Test
    public void registerWithoutReplyReportsNetworkFailure() {
        openRegister();
        // The register screen is already open when the server stops, so only the request fails.
        server.stop();
        ((CheckBox) view(R.id.private_checkBox)).setChecked(true);
        click(R.id.btn_register);
        waitUntil("failure", () -> logged("onLoginFail -2 网络链接失败"));
        waitUntil("spinner gone", () -> view(R.id.progressWheel) == null);
    }

    // Pages follow the locale

    @Test
    @Config(qualifiers = "zh-rCN")
    public void simplifiedChineseGetsZhPage() {
        launch();
        SdkHelper.login(1);
        click(R.id.btn_forget_password);
        assertEquals(BuildConfig.FORGET_PASSWORD_URL + "zh.html", shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalChineseGetsTwPage() {
        openRegister();
        click(R.id.btn_private);
        // zh-rTW maps to tw.html, not zh.html like zh-rCN.
        assertEquals(BuildConfig.PROTOCOL_URL + "tw.html", shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
    }

    // Buy

    @Test
    public void orderRefusedReportsServerMessage() {
        launch();
        SdkHelper.payOrder(1, "Gold", "role1", 99, "order-1", 1, 9);
        // With no products stocked the purchase fails, but order-1 is already recorded on the
        // server, so the repeat below is refused as used.
        waitUntil("first order", () -> logged("onPayFail -400"));
        SdkHelper.payOrder(1, "Gold", "role1", 99, "order-1", 1, 9);
        waitUntil("refusal", () -> logged("onPayFail -400 This order number was used already"));
        waitUntil("toast", () -> "This order number was used already".equals(toast()));
        waitUntil("spinner gone", () -> view(R.id.progressWheel) == null);
    }

    @Test
    public void orderWithoutReplyReportsNetworkFailure() {
        launch();
        server.stop();
        SdkHelper.payOrder(1, "Gold", "role1", 99, "order-1", 1, 9);
        waitUntil("failure", () -> logged("onPayFail -2"));
        waitUntil("spinner gone", () -> view(R.id.progressWheel) == null);
        // The toast is the local network_fail text, since no server message came back.
        assertEquals(activity.getString(R.string.network_fail), toast());
    }

    @Test
    public void unpaidPurchaseFailsAndHidesSpinner() {
        BillingClient.addProduct(SKU, "inapp", "$0.99");
        launch();
        SdkHelper.payOrder(1, "Gold", "role1", 99, "order-1", 1, 9);
        // No payNextPurchase here, so the flow returns USER_CANCELED, which is reported under the
        // PURCHASE step.
        waitUntil("failure", () -> logged("onPayFail -400 操作失败:PURCHASE responseCode = " + BillingClient.USER_CANCELED));
        waitUntil("spinner gone", () -> view(R.id.progressWheel) == null);
        // Lua hears nothing of a failed purchase.
        assertTrue(lua().isEmpty());
    }

    @Test
    public void receiptWithoutReplyOnlyShowsToast() {
        BillingClient.addProduct(SKU, "inapp", "$0.99");
        launch();
        server.stop();
        BillingClient.payNextPurchase();
        HZPayController.getInstance().payPayment(activity, SKU);
        waitUntil("toast", () -> activity.getString(R.string.network_fail).equals(toast()));
        // A receipt that gets no reply only toasts: no onPayFail, and the purchase stays held to
        // be sent again.
        assertFalse(logged("onPayFail"));
        assertEquals(1, HZGoogleBillingController.getInstance().queryPurchasesInApp(activity).size());
    }

    @Test
    public void paymentsNeedOneInit() throws Exception {
        launch();
        Field f = HZPayController.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        // Dropping HZPayController's instance leaves payments uninitialized: price queries report
        // -20 and return an empty string.
        f.set(null, null);
        assertEquals("", SdkHelper.getPaymentPrice(SKU));
        assertTrue(logged("onSdkFail -20"));
        SdkHelper.initPayments();
        assertFalse(logged("onSdkFail -21"));
        // A second initPayments is refused with -21.
        SdkHelper.initPayments();
        assertTrue(logged("onSdkFail -21"));
    }
}
