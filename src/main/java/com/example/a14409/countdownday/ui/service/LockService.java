/*
 * A started service that moves itself to the foreground at once with notification id 1, and that
 * refuses binding. notification is public and static, so other code can build the same kind of
 * notification.
 */
package com.example.a14409.countdownday.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.example.a14409.countdownday.R;

/**
 * Keeps the app running in the foreground with an ongoing notification.
 */
public class LockService extends Service {
    private static final String CHANNEL = "countdown";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1, notification(this, "倒数日正在运行"));
        // START_STICKY asks the system to restart the service after killing it, which calls
        // onStartCommand again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** An ongoing notification with the given text, on the app's one channel. */
    public static Notification notification(Context context, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on. Creating a channel again with an existing id
            // adds nothing, so this can run on every call.
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_menu_today)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build();
    }
}
