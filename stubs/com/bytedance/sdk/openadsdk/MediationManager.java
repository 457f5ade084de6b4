// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served.
// Returned by TTRewardVideoAd.getMediationManager(); destroy() does nothing.
package com.bytedance.sdk.openadsdk;

public class MediationManager {
    public void destroy() {
    }
}
