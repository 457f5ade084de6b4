// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served.
// Creates a TTAdNative for an activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTAdManager {
    public TTAdNative createAdNative(Activity activity) {
        return new TTAdNative();
    }
}
