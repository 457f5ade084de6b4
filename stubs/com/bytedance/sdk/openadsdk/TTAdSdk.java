// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served.
// Hands out one shared TTAdManager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
