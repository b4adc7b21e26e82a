/*
 * One ad event, which AdManager.sendEvent posts to /event field by field.
 */
package com.yk.e.bean;

public class EventInfo {
    public String adPlcId, platform, sourceId, adId, detail, extra, requestId;
    public int adType, eventType;
}
