/*
 * Shared base for per-platform ad loaders. initAd copies identifiers from an ad-config JSON into
 * fields, fills either an AdRequestInfo (platform "fiio") or a ThirdAdInfo, and starts the load
 * timer. Subclasses then call reportEvent and reportLoadResult, which build payloads from the same
 * fields and send them through AdManager and HttpReporter. initAd must be called first, since it
 * creates reportedEvents and sets loadStartTime, which the reporting methods read.
 */
package com.yk.ad.view;

import com.yk.e.AdManager;
import com.yk.e.bean.AdRequestInfo;
import com.yk.e.bean.EventInfo;
import com.yk.e.bean.GdtThirdAdInfo;
import com.yk.e.bean.ReportInfo;
import com.yk.e.bean.ThirdAdInfo;
import com.yk.e.net.HttpReporter;
import com.yk.e.util.AdCallback;
import com.yk.e.util.ApkDownloader;
import com.yk.e.util.LogUtil;
import com.yk.e.util.SignUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAd{
    protected String adId;
    public String adPlcId;
    String sourceId, platform,tag,requestId;
    int adType;
    long loadStartTime, loadEndTime;
    long serverCostTime;
    public AdRequestInfo adInfo;
    public ThirdAdInfo thirdAdInfo;
    JSONObject adJson;


    /**
     * Event codes already sent by this loader; null until initAd runs, so reporting before initAd
     * throws a NullPointerException.
     */
    List<Integer> reportedEvents;


    public final void initAd(JSONObject adJson,int adType,String tag,String adPlcId,String requestId) {
        adInfo = new AdRequestInfo();
        this.adType = adType;
        this.tag = tag;
        this.adPlcId = adPlcId;
        this.requestId = requestId;
        reportedEvents = new ArrayList<>();
        // Any JSON error, such as a value that cannot be read as the requested type, aborts the
        // rest of the copying and is only logged. Fields set so far keep their values, and the
        // timer start and event 9 are skipped.
        try {
            this.adJson = adJson;
            platform = getString("platform");
            adId = getString("adID");
            sourceId = getString("sourceID");


            if ("fiio".equals(platform)) {
                adInfo.platform = platform;
                adInfo.adId = adId;
                adInfo.sourceId = sourceId;

                adInfo.logoUrl = getString("logoUrl");
                adInfo.title = getString("title");
                adInfo.name = getString("name");
                adInfo.summary = getString("summary");
                adInfo.type = getInt("type");
                adInfo.clickUrl = getString("clickUrl");
                adInfo.webUrl = getString("webUrl");
                adInfo.packageName = getString("packageName");
                adInfo.imgUrl = getString("imgUrl");
                adInfo.videoUrl = getString("videoUrl");
                adInfo.videoWidth = getInt("videoWidth");
                adInfo.videoHeight = getInt("videoHeight");

                adInfo.countDownTime = getInt("countDownTime");
                adInfo.skipTime = getInt("skipTime");
            } else  {
                // Any platform other than "fiio" lands here, including an empty one from a missing
                // key; only "gdt" gets the subclass that also carries fullScreen. For example
                // {"platform":"gdt","fullScreen":1} yields a GdtThirdAdInfo with fullScreen 1, and
                // appId "" when thirdAppID is absent.
                if (platform.equals("gdt")) {
                    thirdAdInfo = new GdtThirdAdInfo();
                    ((GdtThirdAdInfo)thirdAdInfo).fullScreen = getInt("fullScreen");
                } else {
                    thirdAdInfo = new ThirdAdInfo();
                }
                thirdAdInfo.platform = platform;
                thirdAdInfo.adId = adId;
                thirdAdInfo.sourceId = sourceId;
                thirdAdInfo.appId = getString("thirdAppID");
                thirdAdInfo.codeId = getString("thirdPosID");
            }
            logInfo("开始加载广告");
            loadStartTime = new Date().getTime();
            reportEvent(9);
        } catch (Exception e) {
            LogUtil.logError(e);
        }

    }
    /**
     * Missing keys read as 0 here and as "" in getString, so absent optional fields never throw; a
     * present key whose value cannot be converted still throws.
     */
    private int getInt(String jsonName) throws JSONException {
        if (adJson.has(jsonName)) {
            return adJson.getInt(jsonName);
        } else {
            return 0;
        }
    }
    private String getString(String jsonName) throws JSONException {
        if (adJson.has(jsonName)) {
            return adJson.getString(jsonName);
        } else {
            return "";
        }
    }



    protected final void reportLoadResult(final int status) {
        loadEndTime = new Date().getTime();
        // Time from initAd to this call: for example, a start of 1000 and an end of 1350 give 350
        // ms.
        long costTime = loadEndTime - loadStartTime;
        LogUtil.info(tag + " platform = " + platform + ",加载sdk内容耗时 = " + costTime + "ms");
        ReportInfo reportAdInfo = new ReportInfo();

        reportAdInfo.adId = adId;
        reportAdInfo.adPlcId = adPlcId;
        reportAdInfo.sourceId = sourceId;
        reportAdInfo.platform = platform;
        reportAdInfo.serverCostTime = serverCostTime;
        reportAdInfo.sdkContentCostTime = costTime;
        reportAdInfo.status = status;
        reportAdInfo.requestId = requestId;

        AdCallback callback = AdCallback.getInstance();
        try {
            JSONObject data = callback.createParams();
            data.put("adID", reportAdInfo.adId);
            data.put("sourceID", reportAdInfo.sourceId);
            data.put("platform", reportAdInfo.platform);
            data.put("adPlcID", reportAdInfo.adPlcId);

            data.put("thirdParams", reportAdInfo.thirdParams);


            data.put("serverCostTime", reportAdInfo.serverCostTime);
            data.put("sdkContentCostTime", reportAdInfo.sdkContentCostTime);
            data.put("status", reportAdInfo.status);
            data.put("requestID", reportAdInfo.requestId);


            // The signature covers every field put above, so it must be added last; a field added
            // after this line would be sent outside the signed content.
            data.put("sign", SignUtil.sign(callback.prefix + AdCallback.toSignString(data) + callback.suffix));
            HttpReporter.report(ApkDownloader.reportUrl, data, null);
        } catch (Exception e) {
            // Any failure while building or sending the report is logged and swallowed, so the
            // caller never sees it.
            LogUtil.logError(e);
        }
    }

    protected final void reportEvent(int event) {
        reportEventWithCallback(event,"","",null);
    }

    protected final void reportEvent(int event,String detail,String extra) {
        reportEventWithCallback(event,detail,extra,null);
    }

    protected final void reportEventWithCallback(int event,String detail,String extra,final AdCallback.AdResultListener callback) {
        // each event type is sent only once per ad
        if (reportedEvents.contains(event))
            return;
        // The code is recorded before sending, so a send that fails is not retried by a later call
        // with the same event.
        reportedEvents.add(event);
        EventInfo eventInfo = new EventInfo();
        eventInfo.adPlcId = adPlcId;
        eventInfo.platform = platform;
        eventInfo.sourceId = sourceId;
        eventInfo.adType = adType;
        eventInfo.adId = adId;
        eventInfo.eventType = event;
        eventInfo.detail = detail;
        eventInfo.extra = extra;
        eventInfo.requestId = requestId;

        // The wrapper lets callers pass a null listener; results are forwarded only when one was
        // given.
        AdManager.getInstance().sendEvent(eventInfo, new AdCallback.AdResultListener() {
            @Override
            public void onSuccess(Object... result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    callback.onFail(msg);
                }
            }
        });


    }

    protected final void logInfo(String msg) {
        // Prefixes each message with the loader's tag and platform under the shared log tag.
        LogUtil.log(ApkDownloader.logTag, tag + " platform = " + platform + " , " + msg);
    }
}
