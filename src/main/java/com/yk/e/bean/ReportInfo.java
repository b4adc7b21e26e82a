package com.yk.e.bean;

/**
 * The result of loading an ad's content.
 */
public class ReportInfo {
    public String adId, adPlcId, sourceId, platform, requestId, thirdParams;
    public long serverCostTime, sdkContentCostTime;
    public int status;
}
