// Stand-in for the snmi ad SDK (not served for this build): setup calls are only logged.
package com.snmi.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Ad {
    private static final String TAG = "SnmiAd";

    public static void configAD(Context context) {
        Log.d(TAG, "configAD");
    }

    public static void initLockerAd(Context context, String appId, String appKey) {
        Log.d(TAG, "initLockerAd " + appId);
    }

    public static void prepareSplashAd(Activity activity, String appId, String posId) {
        Log.d(TAG, "prepareSplashAd " + appId + " " + posId);
    }
}
