/*
 * Holds one shared instance whose init stores the app id and the host's package name. createParams
 * builds the common request fields from these. toSignString turns a request into the sorted text
 * that a sign is computed over.
 */
package com.yk.e.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The common params of every request to the ad server, and the salts of its sign.
 */
public final class AdCallback {

    public interface AdResultListener {
        void onSuccess(Object... result);

        void onFail(String msg);
    }

    public static final String SDK_VERSION = "1.0";
    static AdCallback instance;

    public String prefix = "yk", suffix = "ad";
    String appId = "", packageName = "";

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized AdCallback getInstance() {
        if (instance == null) {
            instance = new AdCallback();
        }
        return instance;
    }

    /**
     * Until this runs, createParams sends the empty defaults for appID and packageName.
     */
    public void init(Context context, String appId) {
        this.appId = appId;
        this.packageName = context.getPackageName();
    }

    public JSONObject createParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("appID", appId);
        params.put("packageName", packageName);
        params.put("sdkVersion", SDK_VERSION);
        // Milliseconds since the epoch at the moment of building, so each call gets a fresh value.
        params.put("timestamp", System.currentTimeMillis());
        return params;
    }

    /**
     * The params but the sign, sorted by name, as name=value joined by &.
     */
    public static String toSignString(JSONObject data) {
        List<String> names = new ArrayList<>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            if (!"sign".equals(name)) {
                names.add(name);
            }
        }
        // Sorting makes the text independent of key order: {"b":2,"a":1,"sign":"x"} gives
        // "a=1&b=2", and an object with no other keys gives an empty string.
        Collections.sort(names);
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(name).append('=').append(data.opt(name));
        }
        return builder.toString();
    }
}
