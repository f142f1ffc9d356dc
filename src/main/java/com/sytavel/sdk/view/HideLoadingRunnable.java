/*
 * Removes the loading view from the activity's decor view on the UI thread and clears the
 * controller's reference so ShowLoadingRunnable can add a new one; with no loading view shown it
 * does nothing.
 */
package com.sytavel.sdk.view;

import android.app.Activity;
import android.view.ViewGroup;

class HideLoadingRunnable implements Runnable {
    final HZViewController controller;
    final Activity activity;

    HideLoadingRunnable(HZViewController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (controller.loadingView != null) {
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            viewGroup.removeView(controller.loadingView);
            controller.loadingView = null;
        }
    }
}
