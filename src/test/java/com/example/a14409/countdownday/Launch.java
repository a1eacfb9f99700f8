/*
 * Helpers shared by the Robolectric tests. They launch screens, step the main looper, click views,
 * read dialogs and started activities, and read or seed the Compile table. Most helpers idle the
 * main looper after acting, so posted UI work has run before a test checks the result.
 */
package com.example.a14409.countdownday;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.MainActivity;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** What the tests share: the app as a user starts it, and looks at what it shows and stores. */
final class Launch {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity with the privacy policy agreed to and the permissions granted. */
    static ActivityController<MainActivity> main() {
        // commit writes synchronously, so the flag is set before MainActivity starts. The
        // "privacy" file is separate from SPUtil's "countdown" file.
        app().getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup drives the activity through create, start, resume and first layout.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The idle runs work the launch posted, such as storing the sample entry.
        idle();
        return controller;
    }

    static void idle() {
        // Advances the paused main looper's clock by 100 ms, running every task due by then,
        // including short delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void click(View root, int id) {
        // performClick runs the listener at once; the idle after it runs what the listener posted.
        root.findViewById(id).performClick();
        idle();
    }

    static AlertDialog dialog() {
        // Returns the most recent dialog of any kind. The cast throws ClassCastException if it is
        // not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void choose(int item) {
        // Clicks the item at that index in the latest dialog's list.
        shadowOf(dialog()).clickOnItem(item);
        idle();
    }

    static Intent next() {
        // Each call removes one intent from the queue of started activities and returns null when
        // none is left, so a later call never sees the same intent twice.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts that a view shows, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // The walk is depth-first, writing a view's own text before its children's texts.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static List<CompileData> rows() {
        // Reads every row, unfiltered and in table order, through a fresh helper on the same
        // "Compile" database the app uses.
        return SqlGain.getSqlGain().OvertimeSqlGain(new SQLCreate(app(), "Compile"), "", "");
    }

    static CompileData entry(String headline, String date, String type) {
        CompileData data = new CompileData();
        data.headline = headline;
        data.date = date;
        data.type = type;
        data.bgcolor = "#1E88E5";
        data.stick = "0";
        data.createDate = new Date();
        // Insert writes the new row id into compileid, so the returned object can be updated,
        // deleted or compared by id.
        new SQLCreate(app(), "Compile").Insert(data);
        return data;
    }

    /** The date that is the given number of days from today. */
    static String day(int fromToday) {
        // Adds whole 24-hour steps to now and formats in the default time zone, so 10 gives the
        // date ten days on at any time today.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }
}
