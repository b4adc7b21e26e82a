/*
 * Singleton entry point of the SDK. `init` stores the server address, and every request then goes
 * through `post`. `post` signs the params and posts them to `serverUrl` plus a path: `/ad` for the
 * loader's config requests, and `/event` for `sendEvent` and `report`. `init` must run before any
 * request, because `post` builds its URL from `serverUrl`.
 */
package com.yk.e;

import android.content.Context;

import com.yk.e.bean.EventInfo;
import com.yk.e.c.AdEvent;
import com.yk.e.net.HttpReporter;
import com.yk.e.util.AdCallback;
import com.yk.e.util.ApkDownloader;
import com.yk.e.util.LogUtil;
import com.yk.e.util.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's entry. The host app calls init with its app id and the ad server's address; the ad
 * views then ask loader for their placements' configs, and report events through sendEvent.
 */
public final class AdManager {

    /**
     * Created lazily by getInstance and shared by every caller for the life of the process.
     */
    static AdManager instance;
    public final AdLoader loader = new AdLoader();
    String serverUrl;

    /**
     * Synchronized on the class, so two threads that call it at once still get the same instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * @param serverUrl the ad server's address, as http://host:port
     */
    public void init(Context context, String appId, String serverUrl) {
        // post later reads this singleton's createParams, prefix and suffix, so it is set up here
        // before any request.
        AdCallback.getInstance().init(context, appId);
        this.serverUrl = serverUrl;
        ApkDownloader.reportUrl = serverUrl + "/report";
    }

    /**
     * Reports an ad's event; the listener gets the server's data for it (the reward's result for
     * event 10).
     */
    public void sendEvent(EventInfo eventInfo, AdCallback.AdResultListener listener) {
        try {
            // The event's fields go on top of the common params; JSONObject.put with a null value
            // removes the key, so null fields are left out of the request.
            JSONObject data = AdCallback.getInstance().createParams();
            data.put("adPlcID", eventInfo.adPlcId);
            data.put("platform", eventInfo.platform);
            data.put("sourceID", eventInfo.sourceId);
            data.put("adType", eventInfo.adType);
            data.put("adID", eventInfo.adId);
            data.put("eventType", eventInfo.eventType);
            data.put("detail", eventInfo.detail);
            data.put("extra", eventInfo.extra);
            data.put("requestID", eventInfo.requestId);
            post("/event", data, listener);
        } catch (JSONException e) {
            LogUtil.logError(e);
            listener.onFail(e.getMessage());
        }
    }

    /**
     * Same endpoint as sendEvent but with no listener, so the server's answer is dropped and a
     * JSON error is only logged.
     */
    public void report(AdEvent adEvent) {
        try {
            JSONObject data = AdCallback.getInstance().createParams();
            data.put("adPlcID", adEvent.adPlcId);
            data.put("adID", adEvent.adId);
            data.put("eventType", adEvent.eventType);
            data.put("actionType", adEvent.actionType);
            post("/event", data, null);
        } catch (JSONException e) {
            LogUtil.logError(e);
        }
    }

    /**
     * Signs and posts the params; a listener gets the answer's data and requestID when its code is
     * 0, its msg otherwise.
     */
    void post(String path, JSONObject data, final AdCallback.AdResultListener listener) throws JSONException {
        AdCallback callback = AdCallback.getInstance();
        // The sign covers prefix + the params as toSignString renders them + suffix, so it must be
        // put after every other field; a field added later would not be covered.
        data.put("sign", SignUtil.sign(callback.prefix + AdCallback.toSignString(data) + callback.suffix));
        // A null listener sends null on to HttpReporter, so no answer is parsed at all.
        HttpReporter.report(serverUrl + path, data, listener == null ? null : new AdCallback.AdResultListener() {
            @Override
            public void onSuccess(Object... result) {
                JSONObject answer = (JSONObject) result[0];
                // A missing code reads as -1 and fails. For example,
                // {"code":0,"data":{...},"requestID":"r1"} gives onSuccess(data, "r1"), which
                // AdBase.handleLoaded reads as result[0] and result[1]; {"code":3,"msg":"x"} gives
                // onFail("x").
                if (answer.optInt("code", -1) == 0) {
                    listener.onSuccess(answer.opt("data"), answer.optString("requestID"));
                } else {
                    listener.onFail(answer.optString("msg"));
                }
            }

            @Override
            public void onFail(String msg) {
                // Transport failures reach the caller's listener with the reporter's message
                // unchanged.
                listener.onFail(msg);
            }
        });
    }

    /**
     * Asks the server for a placement's ad config.
     */
    public final class AdLoader {

        /**
         * The load methods all go through request; only the overload with an orientation sends
         * that field.
         */
        public void loadAd(Context context, String adPlcId, AdCallback.AdResultListener listener) {
            request(adPlcId, null, listener);
        }

        public void loadAd(Context context, String adPlcId, int orientation, AdCallback.AdResultListener listener) {
            request(adPlcId, orientation, listener);
        }

        public void loadBanner(Context context, String adPlcId, AdCallback.AdResultListener listener) {
            request(adPlcId, null, listener);
        }

        public void loadInterstitial(Context context, String adPlcId, AdCallback.AdResultListener listener) {
            request(adPlcId, null, listener);
        }

        public void loadNative(Context context, String adPlcId, AdCallback.AdResultListener listener) {
            request(adPlcId, null, listener);
        }

        void request(String adPlcId, Integer orientation, AdCallback.AdResultListener listener) {
            try {
                JSONObject data = AdCallback.getInstance().createParams();
                data.put("adPlcID", adPlcId);
                // putOpt skips a null value, so the orientation key is present only when an
                // orientation was given.
                data.putOpt("orientation", orientation);
                post("/ad", data, listener);
            } catch (JSONException e) {
                LogUtil.logError(e);
                listener.onFail(e.getMessage());
            }
        }
    }
}
