package com.yk.e.util;

import com.yk.e.c.AdRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloads, the report address, and the ad records that the SDK's activities read under adID.
 */
public final class ApkDownloader {

    public static String logTag = "YkAd";
    public static String reportUrl;
    public static final Map<String, AdRecord> adRecords = new HashMap<>();
    public static final Map<String, AdRecord> rewardVideoAdRecords = new HashMap<>();

    public static DownloadRequest newRequest(String url) {
        return new DownloadRequest(url);
    }
}
