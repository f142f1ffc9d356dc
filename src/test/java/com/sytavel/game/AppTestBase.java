/*
 * Robolectric base class for the app's end-to-end tests. Before each test it clears the SDK
 * singletons and the Lua callback map by reflection, empties the test BillingClient and starts a
 * fresh SdkServer that HTTPS traffic is sent to through the proxy properties. Helpers then launch
 * AppActivity, wait for background requests by pumping the main looper, and read results back from
 * the logs the SDK and the Lua bridge write, the latest toast and the views in the window.
 */
package com.sytavel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.sytavel.plugin.SdkHelper;
import com.sytavel.sdk.BuildConfig;
import com.sytavel.sdk.R;
import com.sytavel.sdk.SytavelSDK;
import com.sytavel.sdk.controller.HZPayController;
import com.sytavel.sdk.controller.HZRequestController;
import com.sytavel.sdk.controller.google.HZGoogleBillingController;
import com.sytavel.sdk.manager.HZDataManager;
import com.sytavel.sdk.utils.HZSPUserDefaults;
import com.sytavel.sdk.view.HZViewController;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import sdkserver.SdkServer;

/**
 * Each test starts from a fresh SDK (its singletons dropped), an empty billing store and a new
 * SDK server stand-in that the JVM's proxy setting points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected SdkServer server;
    protected AppActivity activity;

    @Before
    public void freshSdk() throws Exception {
        for (Class<?> c : new Class<?>[]{SytavelSDK.class, HZDataManager.class, HZRequestController.class,
                HZPayController.class, HZViewController.class, HZGoogleBillingController.class}) {
            // Every listed class keeps its singleton in a static sInstance; nulling it makes the
            // next getInstance build a new one, so state from an earlier test cannot leak in.
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Cleared so Lua function ids from an earlier test do not carry over.
        Field map = SdkHelper.class.getDeclaredField("luacallback_map");
        map.setAccessible(true);
        ((Map<?, ?>) map.get(null)).clear();
        BillingClient.reset();
        server = new SdkServer(0);
        server.start();
        // HTTPS connections are made to use the server's SSL context, and the standard
        // https.proxyHost and https.proxyPort properties send them through the local server on its
        // port.
        HttpsURLConnection.setDefaultSSLSocketFactory(SdkServer.sslContext().getSocketFactory());
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Android starts the launcher activity; waits until its device registration is answered. */
    protected AppActivity launch() {
        // setup() runs create, start and resume, so SdkHelper.init has run before the wait starts.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        waitUntil("device registration", () -> HZSPUserDefaults.getInstance().getBoolean(HZDataManager.HZ_USER_DEFAULTS_KEY_DEVICE));
        return activity;
    }

    /** An account the SDK saved on an earlier run. */
    protected static void saveAccount(String name, String password) {
        // Runs before launch, so it opens the preferences itself rather than relying on the app
        // to.
        HZSPUserDefaults.init(RuntimeEnvironment.getApplication());
        HZSPUserDefaults.getInstance().savaString(HZDataManager.HZ_USER_DEFAULTS_KEY_USERNAME, name);
        HZSPUserDefaults.getInstance().savaString(HZDataManager.HZ_USER_DEFAULTS_KEY_PASSWORD, password);
    }

    /** An account made on the server by another device. */
    protected static void serverAccount(String name, String password) throws Exception {
        // Goes to the server directly over the same proxy, not through the SDK; the test requires
        // code 0 in the reply.
        HttpURLConnection connection = (HttpURLConnection) new URL(BuildConfig.HOST_URL + "register").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("username=" + name + "&password=" + password).getBytes("UTF-8"));
        assertEquals(0, new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8")).getInt("code"));
    }

    /** What the Lua function fn was called with, once it has been. */
    protected JSONObject luaReply(int fn) throws JSONException {
        // The trailing space keeps fn 1 from matching a line for function 12.
        String prefix = "callLuaFunctionWithString " + fn + " ";
        waitUntil("Lua function " + fn, () -> lua().stream().anyMatch(line -> line.startsWith(prefix)));
        // Returns the first call's argument; the wait above means a match is there.
        for (String line : lua()) {
            if (line.startsWith(prefix)) {
                return new JSONObject(line.substring(prefix.length()));
            }
        }
        return null;
    }

    /** Runs the UI thread's due tasks until the condition holds (requests run on their own threads). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Request threads post their results to the main looper, which Robolectric only runs
            // when told, so each poll idles it before checking.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test with the waited-for name once 10 seconds have passed.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lines that the SDK logged (LogUtils, and SdkCallbackImpl's reports). */
    protected static boolean logged(String text) {
        // SytavelSdk is the tag LogUtils writes under.
        return lines("SytavelSdk").stream().anyMatch(line -> line.contains(text));
    }

    /** What Lua received: the engine stand-in's log lines. */
    protected static List<String> lua() {
        return lines("Cocos2dxLuaJavaBridge");
    }

    private static List<String> lines(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        // Searched from the decor view so screens added to the window are found; null means the
        // screen holding that id is gone.
        return (T) activity.getWindow().getDecorView().findViewById(id);
    }

    /** Types into the screen's name and password fields. */
    protected void fill(String name, String password) {
        ((EditText) view(R.id.text_username)).setText(name);
        ((EditText) view(R.id.text_password)).setText(password);
    }

    protected void click(int id) {
        view(id).performClick();
        // Idling after the click lets work the click posted to the main thread finish before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
