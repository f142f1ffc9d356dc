/*
 * Runs one HTTP request and passes its parsed JSON reply to HZRequest.Callback exactly once. run
 * wraps send: any failure in connecting, sending, reading or parsing leaves the response null, and
 * the callback is called either way.
 */
package com.sytavel.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Does one HTTP call on its own thread and hands the reply's JSON to the callback, or null when
 * no reply or no JSON comes back.
 */
class HZRequestRunnable implements Runnable {
  final String url;
  final Map<String, Object> params;
  final String method;
  final HZRequest.Callback callback;

  HZRequestRunnable(String url, Map<String, Object> params, String method, HZRequest.Callback callback) {
    this.url = url;
    this.params = params;
    this.method = method;
    this.callback = callback;
  }

  @Override
  public void run() {
    JSONObject response = null;
    try {
      // A reply that is not a JSON object, such as an empty body or plain text, makes the
      // constructor throw and is caught here like a network error.
      response = new JSONObject(send());
    } catch (Exception e) {
      LogUtils.e("SdkLog-----request failed: " + url + " " + e);
    }
    try {
      callback.onResponse(response);
    } catch (JSONException e) {
      LogUtils.e("SdkLog-----bad reply: " + url + " " + e);
    }
  }

  private String send() throws Exception {
    boolean isGet = "GET".equals(method);
    // GET puts params into the URL through HZRequest.getGetUrl; every other method posts them as a
    // form body below.
    HttpURLConnection connection = (HttpURLConnection) new URL(isGet ? HZRequest.getGetUrl(url, params) : url).openConnection();
    try {
      // 15 seconds to connect and 15 to read; a timeout throws into run and becomes a null
      // response.
      connection.setConnectTimeout(15000);
      connection.setReadTimeout(15000);
      connection.setRequestMethod(method);
      if (!isGet) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
          if (body.length() > 0) {
            body.append('&');
          }
          body.append(HZSdkUtils.toUtf8(entry.getKey())).append('=')
              .append(HZSdkUtils.toUtf8(String.valueOf(entry.getValue())));
        }
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
      }
      // For HTTP status 400 and above getInputStream throws, so an error reply's body is never
      // read and the callback gets null.
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream reply = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int n;
      while ((n = in.read(buffer)) != -1) {
        reply.write(buffer, 0, n);
      }
      in.close();
      return reply.toString("UTF-8");
    } finally {
      // Runs on success and failure alike, closing the connection.
      connection.disconnect();
    }
  }
}
