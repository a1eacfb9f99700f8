/*
 * Reads the device's ANDROID_ID from secure settings through the given context's content resolver.
 */
package com.example.a14409.countdownday.utils;

import android.content.Context;
import android.provider.Settings;

public class AppContentUtil {
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
