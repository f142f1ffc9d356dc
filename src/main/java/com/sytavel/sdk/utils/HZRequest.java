/*
 * Sends requests off the calling thread and builds GET query strings. request returns at once
 * after starting a new thread that runs HZRequestRunnable with the URL, method, parameters and
 * callback.
 */
package com.sytavel.sdk.utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HZRequest {

  public interface Callback {

    void onResponse(JSONObject response) throws JSONException;

  }

  public static void request(String url, String method, Map<String, Object> params,
      Callback callback) {
    new Thread(new HZRequestRunnable(url, params, method, callback)).start();
  }

  /**
   * Appends each parameter as key=value, with '?' before the first and '&' before the rest, in
   * keySet order. For example, url "u" with a=1 and b=2 gives "u?a=1&b=2". An empty map returns
   * the url unchanged.
   */
  static String getGetUrl(String url, Map<String, Object> params) {
    StringBuilder requestUrl = new StringBuilder(url);
    boolean isFirst = true;
    for (String key : params.keySet()) {
      Object value = params.get(key);
      String prefix = "&";
      if (isFirst) {
        prefix = "?";
        isFirst = false;
      }

      requestUrl.append(prefix).append(key).append("=").append(value);
    }
    return requestUrl.toString();
  }
}
