// Stand-in for the ad SDK (not served by any registry): what an ad request asks for.
package com.bytedance.sdk.openadsdk;

/**
 * Keeps only the ad count and width; code id, deep link, height and load type are dropped, unlike
 * the SDK's AdSlot.
 */
public class AdSlot {
    final int adCount;
    final float width;

    private AdSlot(Builder builder) {
        adCount = builder.adCount;
        width = builder.width;
    }

    public static class Builder {
        private int adCount = 1;
        private float width;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            width = widthDp;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
