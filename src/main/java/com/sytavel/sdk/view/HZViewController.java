/*
 * Process-wide singleton that tracks the one open SDK overlay and the one loading view, both
 * attached to an activity's decor view. Each public method wraps its work in a Runnable passed to
 * runOnUiThread, which runs it at once when already on the UI thread and queues it otherwise. The
 * Runnables read and write this controller's package-visible fields.
 */
package com.sytavel.sdk.view;

import android.app.Activity;
import android.view.View;

public class HZViewController {

    private static HZViewController sInstance;
    /**
     * ShowViewRunnable replaces it and CloseViewRunnable clears it; null means no overlay is
     * shown.
     */
    HZBaseView currentView = null;
    /**
     * Non-null while a loading view is attached; ShowLoadingRunnable checks it to avoid adding a
     * second one.
     */
    View loadingView = null;

    static public HZViewController getInstance() {
        if (sInstance == null) {
            synchronized (HZViewController.class) {
                if (sInstance == null) {
                    sInstance = new HZViewController();
                }
            }
        }
        return sInstance;
    }

    public enum VIEW_TYPE {
        LOGIN_VIEW,
        AUTO_LOGIN_VIEW,
        REGISTER_VIEW
    }

    public void closeCurrentView(final Activity activity) {
        activity.runOnUiThread(new CloseViewRunnable(this,activity));
    }

    public void hideLoading(final Activity activity) {
        activity.runOnUiThread(new HideLoadingRunnable(this,activity));
    }

    public void showLoading(final Activity activity) {
        activity.runOnUiThread(new ShowLoadingRunnable(this,activity));
    }

    public void showViewByType(final Activity activity, final VIEW_TYPE viewType) {
       activity.runOnUiThread(new ShowViewRunnable(this,viewType,activity));
    }
}
