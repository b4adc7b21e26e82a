package com.yk.e.c;

/**
 * An event outside an ad's show, such as an install.
 */
public class AdEvent {
    public String adPlcId, adId;
    public int eventType, actionType;
}
