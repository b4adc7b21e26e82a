package com.yk.e.bean;

/**
 * An own ("fiio") ad as the ad server describes it.
 */
public class AdRequestInfo {
    public String platform, adId, sourceId;
    public String logoUrl, title, name, summary;
    /**
     * What a click does: 0 opens clickUrl as a web page, 1 the app or its detail page (clickUrl is
     * its APK), 2 reports the install of a downloaded clickUrl, or opens webUrl.
     */
    public int type;
    public String clickUrl, webUrl, packageName, imgUrl, videoUrl;
    public int videoWidth, videoHeight;
    public int countDownTime, skipTime;
}
