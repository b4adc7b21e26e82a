package com.yk.ad.view;

import android.app.Activity;

import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.util.LogUtil;

import org.json.JSONObject;

/**
 * Base of the five ad views: the placement, the state of the current request, and the two ways
 * the server's answer goes: to the platform's loader, or to the caller's onAdFail.
 */
public abstract class AdBase {
    String tag, adPlcId, sourceId, requestId;
    int adType;
    Activity context;
    boolean loaded, loading, cached, rewarded, skipped, adCompleted;
    boolean showReported, clickReported, closeReported, videoStartReported, videoCompleteReported;

    /**
     * Loads the ad config on the platform that it names.
     */
    protected abstract void loadFromJson(JSONObject adJson);

    /**
     * Starts a fresh request; the subclass asks the server for the config.
     */
    public void loadAd() {
        loaded = cached = rewarded = skipped = adCompleted = false;
        showReported = clickReported = closeReported = videoStartReported = videoCompleteReported = false;
        loading = true;
        requestId = null;
    }

    /**
     * The server's answer: the ad config and its requestID.
     */
    final void handleLoaded(Object... result) {
        requestId = (String) result[1];
        loadFromJson((JSONObject) result[0]);
    }

    /**
     * The server gave no config.
     */
    final void handleFailed(String msg, MainAdCallBack callBack) {
        LogUtil.info(tag + " adPlcId = " + adPlcId + " , no ad config: " + msg);
        notifyFailed(msg, callBack);
    }

    final void notifyFailed(String msg, MainAdCallBack callBack) {
        loading = false;
        if (callBack != null) {
            callBack.onAdFail(msg);
        }
    }
}
