/*
 * Dialog button handler that ends the whole process with exit status 0, whichever button is
 * clicked.
 */
package com.sytavel.game;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final AppActivity activity;

    ExitClickListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
