/*
 * Removes the controller's current overlay from the activity's decor view on the UI thread. It
 * lets the overlay clear its data first, then nulls currentView so the next show call starts
 * fresh; with no overlay open it does nothing.
 */
package com.sytavel.sdk.view;

import android.app.Activity;
import android.view.ViewGroup;

class CloseViewRunnable implements Runnable {
    final HZViewController controller;
    final Activity activity;

    CloseViewRunnable(HZViewController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (controller.currentView != null) {
            controller.currentView.clearData();
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            viewGroup.removeView(controller.currentView);
            controller.currentView = null;
        }
    }
}
