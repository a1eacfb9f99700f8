/*
 * Both methods open the private "countdown" preferences file on each call. They branch on
 * instanceof, so Integer and Boolean keep their type and everything else goes through strings.
 */
package com.example.a14409.countdownday.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings in one preferences file; a value is read and written with the type of its default.
 */
public class SPUtil {
    private static final String FILE_NAME = "countdown";

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // A read must use a default of the same type the key was written with. An Integer default
        // over a key stored as a string makes getInt throw ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // This is reached for every default that is neither Integer nor Boolean, null included.
        return sp.getString(key, (String) defaultObject);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Any other type, a Long or Float included, is stored as its String.valueOf text and
            // must be read back with a String default.
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediately following get already sees the new value.
        editor.apply();
    }
}
