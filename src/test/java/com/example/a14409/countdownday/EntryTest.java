/*
 * Drives the entry form, the detail screen and the main lists through Robolectric activities. It
 * checks what each screen shows, what reaches the Compile table and which activities are started.
 * NewCounterActivity is opened with a "type" extra: "0" for a new entry and "1" for editing the
 * CompileData extra. save fills the form and clicks save in one step. A ContentProvider registered
 * under the calendar authority records inserted events and reminders so they can be read back.
 */
package com.example.a14409.countdownday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.MainActivity;
import com.example.a14409.countdownday.ui.activity.NewCounterActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    /**
     * After the second saved entry, the main screen's next resume starts the market intent. A
     * third save and resume start nothing more. Each list holds only its own category.
     */
    @Test
    public void savedEntriesShowInTheirListsAndTheSecondOpensTheMarketOnce() {
        ActivityController<MainActivity> main = Launch.main();
        View root = main.get().getWindow().getDecorView();
        // Switching to the count-up tab first makes the resumed list the count-up one.
        Launch.click(root, R.id.rb_order_count);
        // Category 1 is 正计时, so 上班 is a count-up entry and 旅行, saved with category 0, is not.
        save(form("0", null), "上班", 1);
        save(form("0", null), "旅行", 0);
        // Pausing and resuming the main screen makes it show the newly saved rows.
        main.pause().resume();
        // idle lets work posted during resume run before the started activities are read.
        Launch.idle();
        assertEquals("market://details?id=" + Launch.app().getPackageName(), Launch.next().getDataString());
        String countUp = Launch.texts(main.get().findViewById(R.id.recycler_main));
        assertTrue(countUp.contains("上班"));
        assertFalse(countUp.contains("旅行"));
        save(form("0", null), "加班", 1);
        main.pause().resume();
        // next consumes intents, so null here means nothing was started after the earlier market
        // intent.
        assertNull(Launch.next());
        // The home tab lists the other category, so 旅行 appears there and 上班 does not.
        Launch.click(root, R.id.rb_count);
        String home = Launch.texts(main.get().findViewById(R.id.recycler_main));
        assertTrue(home.contains("旅行"));
        assertFalse(home.contains("上班"));
    }

    @Test
    public void anEmptyHeadlineIsRefused() {
        NewCounterActivity form = form("0", null);
        // A headline of only a space is refused like an empty one.
        save(form, " ", 0);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(Launch.rows().isEmpty());
    }

    @Test
    public void editingChangesTheStoredEntry() {
        // Launch.entry stores the row first, so the form edits an entry that already has a
        // compileid.
        NewCounterActivity form = form("1", Launch.entry("旅行", "2030-01-01", "其他"));
        // In edit mode the form starts filled from the CompileData extra.
        assertEquals("旅行", ((EditText) form.findViewById(R.id.et_headline)).getText().toString());
        save(form, "远行", 0);
        // Saving an edit hands RESULT_OK back to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // There is still one row, so the save updated the entry instead of inserting a second one.
        assertEquals(1, Launch.rows().size());
        assertEquals("远行", Launch.rows().get(0).headline);
        // The form did not touch the date, so it keeps the stored value.
        assertEquals("2030-01-01", Launch.rows().get(0).date);
    }

    @Test
    public void theDetailShowsTheCountAndDeletesAfterAsking() {
        // The whole-day style makes the detail's count an exact string: 还有5天 for a date five days
        // ahead.
        CountType.setSp(CountType.ONLY_DAY);
        CompileData data = Launch.entry("旅行", Launch.day(5), "其他");
        // ShowActivity takes the entry in the CompileData extra and the category name in type.
        Intent intent = new Intent(Launch.app(), ShowActivity.class).putExtra("CompileData", data).putExtra("type", "其他");
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
        assertEquals("还有5天", ((TextView) show.findViewById(R.id.tv_count)).getText().toString());
        // Delete only asks first. The row goes after the dialog's positive button is clicked and
        // the looper has run.
        Launch.click(show.getWindow().getDecorView(), R.id.bt_delete);
        Launch.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertTrue(Launch.rows().isEmpty());
        // After deleting, the detail screen closes itself.
        assertTrue(show.isFinishing());
    }

    /**
     * With the remind setting off, saving writes no calendar event. With it on, saving writes an
     * event titled with the headline, starting at remind_time on the entry's day, plus a reminder
     * of 0 minutes.
     */
    @Test
    public void withRemindersOnTheEntryGoesToTheCalendarWithAnAlertAtTheRemindTime() {
        // setupContentProvider registers CalendarStore under CalendarContract.AUTHORITY, so the
        // app's calendar queries and inserts reach it.
        CalendarStore calendar = Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // remind_time is minutes after midnight: 8 * 60 + 30 = 510, which is 08:30.
        SPUtil.put(Launch.app(), "remind_time", 8 * 60 + 30);
        save(form("0", null), "旅行", 0);
        assertTrue(calendar.inserted.isEmpty());
        SPUtil.put(Launch.app(), "remind", true);
        NewCounterActivity form = form("0", null);
        save(form, "出发", 0);
        // The event is the first insert and its reminder is the second.
        ContentValues event = calendar.inserted.get(0);
        assertEquals("出发", event.getAsString(CalendarContract.Events.TITLE));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
        // DTSTART is read back in the default time zone, where it must fall at 08:30.
        assertEquals(8, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, start.get(Calendar.MINUTE));
        // A reminder of 0 minutes alerts at the event start itself.
        assertEquals(0, (int) calendar.inserted.get(1).getAsInteger(CalendarContract.Reminders.MINUTES));
    }

    /** A calendar with one account that keeps what is put in it. */
    public static class CalendarStore extends ContentProvider {
        /**
         * Every ContentValues passed to insert, in call order.
         */
        final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any query gets one row with calendar id 1, so a lookup for a calendar to write to
            // always finds one.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            cursor.addRow(new Object[]{1L});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // The returned ids count up from 1 with each insert, whatever the uri.
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Delete and update change nothing and report 0 rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * setup runs create, start and resume, so the returned form is on screen and ready for input.
     */
    private static NewCounterActivity form(String type, CompileData data) {
        // A null CompileData extra is what the new-entry case sends.
        Intent intent = new Intent(Launch.app(), NewCounterActivity.class).putExtra("type", type).putExtra("CompileData", data);
        return Robolectric.buildActivity(NewCounterActivity.class, intent).setup().get();
    }

    /** Types the headline, picks the category (0 其他, 1 正计时) and saves. */
    private static void save(NewCounterActivity form, String headline, int type) {
        ((EditText) form.findViewById(R.id.et_headline)).setText(headline);
        ((Spinner) form.findViewById(R.id.sp_type)).setSelection(type);
        // The click runs synchronously, and callers read results straight after it without idling.
        form.findViewById(R.id.bt_save).performClick();
    }
}
