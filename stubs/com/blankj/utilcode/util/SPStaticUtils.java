// Stand-in for utilcode's SPStaticUtils: reads the "spUtils" SharedPreferences of the app.
package com.blankj.utilcode.util;

import android.content.Context;

public class SPStaticUtils {
    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        return app().getSharedPreferences("spUtils", Context.MODE_PRIVATE).getBoolean(key, def);
    }
}
