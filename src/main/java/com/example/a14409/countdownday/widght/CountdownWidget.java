/*
 * On each update broadcast, the provider only starts UpdateWidgetService as a foreground service
 * and leaves all drawing to it.
 */
package com.example.a14409.countdownday.widght;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

/**
 * The countdown widget on the home screen; UpdateWidgetService fills it.
 */
public class CountdownWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The ids are not passed on because the service updates every instance of this widget.
        // ContextCompat picks startForegroundService or startService by API level.
        ContextCompat.startForegroundService(context, new Intent(context, UpdateWidgetService.class));
    }
}
