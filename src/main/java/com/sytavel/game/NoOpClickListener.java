/*
 * Dialog button handler whose onClick ignores the dialog and button index and performs no action.
 */
package com.sytavel.game;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final AppActivity activity;

    NoOpClickListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
