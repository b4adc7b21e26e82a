package com.yk.e.bean;

public class GdtThirdAdInfo extends ThirdAdInfo {
    /**
     * 1 shows the interstitial full screen.
     */
    public int fullScreen;
}
