/*
 * setUserID, setMediaExtra, setOrientation and the size setters store nothing in this stub, unlike
 * the real builder, which keeps them on the slot.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the com.bytedance ad network SDK's ad request: it keeps what the stand-in uses.
 */
public class AdSlot {

    String codeId, rewardName;
    int rewardAmount;

    public static class Builder {

        final AdSlot adSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            adSlot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            adSlot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
