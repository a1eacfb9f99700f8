/*
 * Loads every saved entry and picks the one whose compileid matches the stored widget choice. It
 * writes that entry's headline and count text into RemoteViews for all placed CountdownWidget
 * instances. All of this happens in one onStartCommand call, which enters the foreground first and
 * ends by stopping the service.
 */
package com.example.a14409.countdownday.widght;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.service.LockService;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;

import java.util.List;

/**
 * In the foreground while it puts the chosen entry ("widget_id"), else the first, on the
 * countdown widget; then it stops.
 */
public class UpdateWidgetService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This is called first because a service started with startForegroundService must call
        // startForeground within a short time.
        startForeground(2, LockService.notification(this, "正在更新小部件"));
        List<CompileData> list = SqlGain.getSqlGain().OvertimeSqlGain(new SQLCreate(this, "Compile"), "", "");
        String chosen = (String) SPUtil.get(this, "widget_id", "");
        // The first row is the fallback when nothing matches, for example while widget_id still
        // has its "" default.
        CompileData shown = list.isEmpty() ? null : list.get(0);
        // compileid values are unique row ids, so at most one entry replaces the fallback.
        for (CompileData data : list) {
            if (data.compileid.equals(chosen)) {
                shown = data;
            }
        }
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_countdown);
        // With no entries, the views keep the layout's own texts.
        if (shown != null) {
            views.setTextViewText(R.id.widget_headline, shown.headline);
            views.setTextViewText(R.id.widget_count, DateUtil.countText(shown.date));
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        // Every placed widget gets the same views, whatever ids the broadcast carried.
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(this, CountdownWidget.class)), views);
        // true also removes the updating notification.
        stopForeground(true);
        // Stopping with startId leaves the service running if a newer start request arrived in the
        // meantime.
        stopSelf(startId);
        // NOT_STICKY means a killed process does not bring the service back; the next widget
        // update starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works through start requests.
        return null;
    }
}
