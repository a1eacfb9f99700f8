// Stand-in for the heartbeat reporting service (not served for this build): logs the record, sends nothing.
package com.smsf.heartbeatservice;

import android.content.Context;
import android.util.Log;

public class AdHttpHolder {
    public static void init(Context context, String appId, long time, String appName, String versionName,
                            String deviceId, String androidId, String channel, String packageName,
                            int typeAd, int typeAdFlat, int typeAdEvent) {
        Log.d("AdHttpHolder", "appId=" + appId + " time=" + time + " app=" + appName + " ver=" + versionName
                + " device=" + deviceId + " android=" + androidId + " channel=" + channel + " pkg=" + packageName
                + " ad=" + typeAd + "/" + typeAdFlat + "/" + typeAdEvent);
    }
}
