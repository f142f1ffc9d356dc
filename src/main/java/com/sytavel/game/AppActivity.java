/*
 * Launcher activity for the Cocos2d-x game: it passes itself to SdkHelper.init once the engine's
 * onCreate has run, and turns the back key into a confirmation dialog instead of leaving at once.
 */
package com.sytavel.game;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sytavel.plugin.SdkHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity. It hands itself to the SDK bridge when created and asks before
 * leaving on the back key.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkHelper.init(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.app_exit_msg)
                    .setPositiveButton(R.string.app_ok, new ExitClickListener(this))
                    .setNegativeButton(R.string.app_cancel, new NoOpClickListener(this))
                    .show();
            // Returning true consumes the back key, so the engine's default back handling never
            // runs for it; the dialog's buttons decide what happens next.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
