/*
 * Stores the Application in a static field during onCreate, so static helpers such as CountType
 * can get a Context; the field is null before then.
 */
package com.example.a14409.countdownday.ui;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
