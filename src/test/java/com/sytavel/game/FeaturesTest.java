/*
 * End-to-end tests for each feature, driving the app the way the game does: through SdkHelper
 * calls with a Lua function id, screen clicks and the test BillingClient. Replies are read from
 * the Lua bridge log by that id, so each test picks its own id and waits on it rather than
 * sleeping.
 */
package com.sytavel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.sytavel.plugin.SdkHelper;
import com.sytavel.sdk.BuildConfig;
import com.sytavel.sdk.R;
import com.sytavel.sdk.SytavelSDK;
import com.sytavel.sdk.controller.google.HZGoogleBillingController;
import com.sytavel.sdk.manager.HZDataManager;
import com.sytavel.sdk.utils.HZSPUserDefaults;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** One test for each thing the app does, through the app as Android starts it. */
public class FeaturesTest extends AppTestBase {

    private void logIn(String name, String password) {
        fill(name, password);
        // btn_change is the button that submits the login screen.
        click(R.id.btn_change);
    }

    @Test
    public void startRegistersDeviceAndSetsUpBilling() {
        launch();
        assertTrue(HZSPUserDefaults.getInstance().getBoolean(HZDataManager.HZ_USER_DEFAULTS_KEY_DEVICE));
        // The device id is a 36-character UUID string of hex digits and dashes.
        assertTrue(HZDataManager.getInstance().getUserInfoModel().deviceId.matches("[0-9a-f-]{36}"));
        // This log line shows the in-app SKU query started during launch came back.
        assertTrue(logged("onInAppQuerySuccess inapp"));
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        launch();
        // dispatchKeyEvent reaches onKeyDown, which shows the dialog instead of finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(com.sytavel.game.R.string.app_exit_msg), shadowOf(dialog).getMessage());
        assertEquals(activity.getString(com.sytavel.game.R.string.app_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // Cancel must close the dialog and leave the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logInSendsUidToLua() throws Exception {
        serverAccount("player01", "secret01");
        launch();
        SdkHelper.login(7);
        logIn("player01", "secret01");
        JSONObject reply = luaReply(7);
        assertEquals("success", reply.getString("result"));
        assertEquals(10001, reply.getInt("uid"));
        // The login screen's fields are gone once login succeeds.
        assertNull(view(R.id.text_username));
        assertEquals("player01", HZSPUserDefaults.getInstance().getString(HZDataManager.HZ_USER_DEFAULTS_KEY_USERNAME, null));
        // The Lua function is released after it is called, so an id serves one reply.
        waitUntil("release", () -> lua().contains("releaseLuaFunction 7"));
    }

    @Test
    public void autoLoginLogsInAfterThreeSeconds() throws Exception {
        serverAccount("player02", "secret02");
        saveAccount("player02", "secret02");
        launch();
        SdkHelper.login(3);
        // Idling opens the auto-login screen: the saved name is shown and there is no password
        // field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("player02", ((TextView) view(R.id.text_username)).getText().toString());
        assertNull(view(R.id.text_password));
        // idleFor moves Robolectric's clock 3 seconds, firing the timed login without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(10001, luaReply(3).getInt("uid"));
        assertNull(view(R.id.text_username));
    }

    @Test
    public void autoLoginChangeButtonOpensLoginInstead() {
        saveAccount("player03", "secret03");
        launch();
        SdkHelper.login(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Change on the auto-login screen opens the login screen with the saved name filled in,
        // and the timer must be dropped: after 3 more seconds no spinner has appeared.
        click(R.id.btn_change);
        assertEquals("player03", ((EditText) view(R.id.text_username)).getText().toString());
        assertNotNull(view(R.id.text_password));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("no timed login", view(R.id.progressWheel));
    }

    @Test
    public void registerMakesAccountThenLogsIn() throws Exception {
        launch();
        SdkHelper.login(4);
        // The first click opens the register screen with a generated 12-character name and
        // 10-character password; the second, after ticking the agreement, sends it.
        click(R.id.btn_register);
        String name = ((EditText) view(R.id.text_username)).getText().toString();
        assertTrue(name, name.matches("[a-z0-9]{12}"));
        assertEquals(10, ((EditText) view(R.id.text_password)).getText().length());
        ((CheckBox) view(R.id.private_checkBox)).setChecked(true);
        click(R.id.btn_register);
        assertEquals(10001, luaReply(4).getInt("uid"));
        // The registered name becomes the user's nick.
        assertEquals(name, SytavelSDK.getInstance().getUserNick());
    }

    @Test
    public void eyeIconShowsAndHidesPassword() {
        launch();
        SdkHelper.login(1);
        EditText password = view(R.id.text_password);
        ImageView eye = view(R.id.showPassword);
        // Each click flips between plain and masked text and swaps the eye drawable with it.
        click(R.id.showPassword);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.sytavel_sdk_password_on, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(R.id.showPassword);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.sytavel_sdk_password_off, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void forgotPasswordAndPrivacyPagesOpenAndClose() {
        launch();
        SdkHelper.login(1);
        click(R.id.btn_forget_password);
        // Robolectric's default locale is English, so the en page is loaded; RulesTest covers the
        // Chinese ones.
        assertEquals(BuildConfig.FORGET_PASSWORD_URL + "en.html", shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.foget_password), ((TextView) view(R.id.text_name)).getText().toString());
        // Closing the page returns to the screen it was opened from, here login and below
        // register.
        click(R.id.btn_close);
        assertNull(view(R.id.webView));
        assertNotNull(view(R.id.text_password));

        click(R.id.btn_register);
        click(R.id.btn_private);
        assertEquals(BuildConfig.PROTOCOL_URL + "en.html", shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
        click(R.id.btn_close);
        assertNull(view(R.id.webView));
        assertNotNull(view(R.id.private_checkBox));
    }

    @Test
    public void logoutForgetsCurrentUser() throws Exception {
        serverAccount("player08", "secret08");
        launch();
        SdkHelper.login(8);
        logIn("player08", "secret08");
        luaReply(8);
        assertEquals("10001", SytavelSDK.getInstance().getUserID());
        assertEquals("player08", SytavelSDK.getInstance().getUserNick());
        // logout drops the user id and the token together.
        SdkHelper.logout();
        assertNull(SytavelSDK.getInstance().getUserID());
        assertNull(HZDataManager.getInstance().getToken());
    }

    @Test
    public void buySendsProductToLua() throws Exception {
        BillingClient.addProduct("com.sytavel.tank.iap1", "inapp", "$0.99");
        launch();
        // Without this the test BillingClient cancels the next flow, as RulesTest shows.
        BillingClient.payNextPurchase();
        SdkHelper.payOrder(1, "Gold", "role1", 99, "order-1", 1, 9);
        // The spinner is up as soon as payOrder returns, before any reply.
        assertNotNull("spinner while buying", view(R.id.progressWheel));
        JSONObject reply = luaReply(9);
        assertEquals("success", reply.getString("result"));
        assertEquals("com.sytavel.tank.iap1", reply.getString("productId"));
        waitUntil("spinner gone", () -> view(R.id.progressWheel) == null);
        // An empty held list shows the purchase was consumed after the server accepted it.
        assertTrue("consumed", HZGoogleBillingController.getInstance().queryPurchasesInApp(activity).isEmpty());
    }

    @Test
    public void pricesComeFromSkuDetailsByOneBasedIndexOrSku() {
        BillingClient.addProduct("com.sytavel.tank.iap1", "inapp", "$0.99");
        BillingClient.addProduct("com.sytavel.tank.iap2", "inapp", "$1.99");
        launch();
        // Indexes count from 1 in the order products were added, so 2 is iap2; an unknown SKU
        // gives an empty string.
        assertEquals("$0.99", SdkHelper.getPaymentPrice(1));
        assertEquals("$1.99", SdkHelper.getPaymentPrice(2));
        assertEquals("$1.99", SdkHelper.getPaymentPrice("com.sytavel.tank.iap2"));
        assertEquals("", SdkHelper.getPaymentPrice("com.sytavel.tank.iap3"));
    }

    @Test
    public void heldPurchaseIsRecheckedAfterLogin() throws Exception {
        BillingClient.addProduct("com.sytavel.tank.iap2", "inapp", "$1.99");
        serverAccount("player11", "secret11");
        launch();
        // Bought, but the server has no order for it yet, so it stays held.
        BillingClient.payNextPurchase();
        // payPayment goes straight to billing with no game order, so the server refuses the
        // receipt with -401 and the purchase stays held.
        com.sytavel.sdk.controller.HZPayController.getInstance().payPayment(activity, "com.sytavel.tank.iap2");
        waitUntil("receipt refused", () -> logged("onPayFail -401"));
        // The game's order reaches the server; this purchase is cancelled.
        SdkHelper.payOrder(1, "Gold", "role1", 199, "order-11", 2, 12);
        waitUntil("purchase cancelled", () -> logged("onPayFail -400"));
        // Still one held purchase: the refused one, since the second flow was not paid.
        assertEquals(1, HZGoogleBillingController.getInstance().queryPurchasesInApp(activity).size());

        SdkHelper.login(11);
        logIn("player11", "secret11");
        // Logging in resends the held purchase; it is delivered to the pending payOrder's Lua
        // function 12 and consumed.
        luaReply(11);
        assertEquals("com.sytavel.tank.iap2", luaReply(12).getString("productId"));
        assertTrue(HZGoogleBillingController.getInstance().queryPurchasesInApp(activity).isEmpty());
    }

    @Test
    public void roleReportReachesServer() {
        launch();
        SdkHelper.updateRoleInfoWith(12, "3", "s1", "party", "hero");
        // The SDK logs this line when the server accepts the role report.
        waitUntil("role report answered", () -> logged("更新角色成功"));
    }
}
