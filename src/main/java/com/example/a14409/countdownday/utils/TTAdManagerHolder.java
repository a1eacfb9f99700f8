/*
 * Hands out the ad SDK's shared TTAdManager through one static call.
 */
package com.example.a14409.countdownday.utils;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
