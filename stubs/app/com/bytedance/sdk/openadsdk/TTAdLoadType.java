// Stand-in for the ad SDK (not served by any registry).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD, LOAD
}
