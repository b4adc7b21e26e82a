package com.yk.e.c;

import com.yk.e.bean.AdRequestInfo;
import com.yk.e.callBack.MainRewardVideoAdCallBack;

/**
 * An ad handed to one of the SDK's activities, which finds it under its adID.
 */
public class AdRecord {
    public final AdRequestInfo adInfo;
    public final String adPlcId;
    public int adType, orientation;
    public MainRewardVideoAdCallBack callBack;

    public AdRecord(AdRequestInfo adInfo, String adPlcId, int adType) {
        this.adInfo = adInfo;
        this.adPlcId = adPlcId;
        this.adType = adType;
    }

    public AdRecord(AdRequestInfo adInfo, String adPlcId, int orientation, MainRewardVideoAdCallBack callBack) {
        this(adInfo, adPlcId, 3);
        this.orientation = orientation;
        this.callBack = callBack;
    }
}
