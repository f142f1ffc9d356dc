/*
 * Shows the overlay for a VIEW_TYPE on the UI thread and keeps at most one SDK overlay in the
 * decor view. A request for the type already shown is logged and ignored. Any other open overlay
 * is closed first, then the new view is built, tagged with its type and attached.
 */
package com.sytavel.sdk.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.sytavel.sdk.utils.LogUtils;

class ShowViewRunnable implements Runnable {
    final HZViewController controller;
    final HZViewController.VIEW_TYPE viewType;
    final Activity activity;

    ShowViewRunnable(HZViewController controller, HZViewController.VIEW_TYPE viewType, Activity activity) {
        this.controller = controller;
        this.viewType = viewType;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (controller.currentView != null) {
            if (controller.currentView.viewType == viewType) {
                LogUtils.i("GameSdkLog-----不能打开相同界面");
                return;
            }
            // This runs on the UI thread, so runOnUiThread runs CloseViewRunnable at once. The old
            // view is removed and currentView nulled before the new view is assigned below.
            controller.closeCurrentView(activity);
        }

        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        switch (viewType) {
            case LOGIN_VIEW:
                controller.currentView = new HZLoginView(activity);
                break;
            case AUTO_LOGIN_VIEW:
                controller.currentView = new HZAutoLoginView(activity);
                break;
            case REGISTER_VIEW:
                controller.currentView = new HZRegisterView(activity);
                break;
            default:
        }
        // Every enum value has a case; an unmatched value would leave currentView null after the
        // close above, and nothing would be added.
        if(controller.currentView != null){
            // This tag is the value the duplicate check above compares against on the next call.
            controller.currentView.viewType = viewType;
            viewGroup.addView(controller.currentView);
        }
    }
}
