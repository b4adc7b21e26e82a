package com.yk.e.bean;

/**
 * An ad network's placement: the app id and the code (position) id on that network.
 */
public class ThirdAdInfo {
    public String platform, adId, sourceId;
    public String appId, codeId;
}
