// Stand-in for the snmi sdk_3 (not served for this build): calls are only logged.
package com.snmi.sdk_3;

import android.content.Context;
import android.util.Log;

public class Hs {
    public static void config(Context context, String appId, String key) {
        Log.d("Hs", "config " + appId);
    }

    public static void clear(Context context) {
        Log.d("Hs", "clear");
    }
}
