/*
 * Sends a JSON object as the body of a POST, on a new thread for each call, and parses the whole
 * reply as one JSON object. It then posts one result to the main looper: onSuccess with the parsed
 * object, or onFail with the exception's text. Nothing is retried, and a null listener simply
 * drops the result.
 */
package com.yk.e.net;

import android.os.Handler;
import android.os.Looper;

import com.yk.e.util.AdCallback;
import com.yk.e.util.DownloadRequest;
import com.yk.e.util.LogUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON to the ad server off the main thread; the listener gets the JSON answer, or the
 * failure, on the main looper.
 */
public final class HttpReporter {

    public static void report(final String url, final JSONObject data, final AdCallback.AdResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading may each wait up to 10 seconds; a timeout raises an
                    // exception and so ends as onFail.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(data.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // An HTTP error status makes getInputStream throw, and a reply that is not a
                    // JSON object makes the JSONObject constructor throw, so both end in the catch
                    // with answer still null.
                    DownloadRequest.copy(connection.getInputStream(), body);
                    answer = new JSONObject(body.toString("UTF-8"));
                } catch (Exception e) {
                    LogUtil.logError(e);
                    error = String.valueOf(e);
                }
                // Copied into final locals so the main-thread runnable can capture them.
                final JSONObject result = answer;
                final String message = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (result != null) {
                            listener.onSuccess(result);
                        } else {
                            listener.onFail(message);
                        }
                    }
                });
            }
        }).start();
    }
}
