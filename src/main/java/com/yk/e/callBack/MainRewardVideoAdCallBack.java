package com.yk.e.callBack;

public interface MainRewardVideoAdCallBack extends MainAdCallBack {
    void onAdVideoCache();

    void onAdVideoComplete();

    /**
     * The server's answer to the reward event, or "" when it gave none.
     */
    void onReward(String msg);
}
