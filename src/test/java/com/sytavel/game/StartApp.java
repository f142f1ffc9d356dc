package com.sytavel.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.plugin.SdkHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command (mvn test -Dtest=StartApp): the SDK server stand-in runs, Android
 * launches AppActivity, the Lua side calls SdkHelper.login, and what the screen shows is printed.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        launch();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SytavelSdk")) {
            System.out.println("log: " + item.msg);
        }
        SdkHelper.login(1);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = "";
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text = view instanceof EditText && textView.getText().length() == 0
                    ? " hint \"" + textView.getHint() + "\"" : " \"" + textView.getText() + "\"";
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
