/*
 * Posts a toast to the main looper, so SDK code on request threads can show messages without
 * touching views itself.
 */
package com.sytavel.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ToastUtils {

  /**
   * May be called from any thread; the toast is shown on the UI thread.
   */
  public static void showToast(Context context, String msg) {
    new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, msg));
  }
}
