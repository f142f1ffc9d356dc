/*
 * Adds a loading indicator on top of the activity's decor view on the UI thread and starts its
 * ProgressWheel; HideLoadingRunnable removes it.
 */
package com.sytavel.sdk.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sytavel.sdk.R;
import com.sytavel.sdk.utils.ProgressWheel;

class ShowLoadingRunnable implements Runnable {
    final HZViewController controller;
    final Activity activity;

    ShowLoadingRunnable(HZViewController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A show request while one is already visible is ignored, so one hide call removes it.
        if (controller.loadingView != null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        // Inflated without a parent, so the root's XML layout params are not applied and addView
        // gives it the decor view's defaults.
        controller.loadingView = LayoutInflater.from(activity).inflate(R.layout.handzonesdk_loading, null);
        viewGroup.addView(controller.loadingView);
        ProgressWheel progressWheel = controller.loadingView.findViewById(R.id.progressWheel);
        progressWheel.spin();//启动动画
    }
}
