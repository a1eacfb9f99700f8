/*
 * Edits one CompileData in memory and writes it to the "Compile" table on save. onCreate either
 * builds a fresh entry dated today, with the first colour and no image, or takes the serialized
 * entry from the Intent. It then fills the form and wires the colour swatches, date picker, image
 * picker and save button. The listeners change data directly. save copies the text fields in,
 * inserts or updates, may add a calendar event, raises Constents.ISRESU and closes.
 */
package com.example.a14409.countdownday.ui.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SmToast;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Creates (extra type "0") or edits (type "1" with "CompileData") an entry.
 */
public class NewCounterActivity extends AppCompatActivity {
    private static final int REQUEST_IMAGE = 1;
    private CompileData data;
    private boolean isNew;
    private EditText etHeadline;
    private EditText etRemark;
    private TextView tvDate;
    private Spinner spType;
    private CheckBox cbStick;
    private LinearLayout llColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_counter);
        etHeadline = findViewById(R.id.et_headline);
        etRemark = findViewById(R.id.et_remark);
        tvDate = findViewById(R.id.tv_date);
        spType = findViewById(R.id.sp_type);
        cbStick = findViewById(R.id.cb_stick);
        llColors = findViewById(R.id.ll_colors);

        // Any other value, including a missing extra, is treated as editing and then requires a
        // "CompileData" extra.
        isNew = "0".equals(getIntent().getStringExtra("type"));
        if (isNew) {
            data = new CompileData();
            // Stored as yyyy-MM-dd, the only form ymd() can split.
            data.date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            data.bgcolor = Constents.BgColor[0];
            data.bg_path = "";
        } else {
            data = (CompileData) getIntent().getSerializableExtra("CompileData");
        }
        etHeadline.setText(data.headline);
        etRemark.setText(data.remark);
        tvDate.setText(data.date);
        cbStick.setChecked("1".equals(data.stick));
        // indexOf gives -1 for a type that is not in R.array.types, and for a new entry whose type
        // is still null, so Math.max falls back to the first item.
        spType.setSelection(Math.max(0, Arrays.asList(getResources().getStringArray(R.array.types)).indexOf(data.type)));
        for (final String color : Constents.BgColor) {
            View swatch = new View(this);
            swatch.setBackgroundColor(Color.parseColor(color));
            // Each lambda keeps its own colour string, so a tap stores exactly that value and then
            // refreshes the alphas.
            swatch.setOnClickListener(v -> {
                data.bgcolor = color;
                showColor();
            });
            // Zero width with weight 1 gives every swatch an equal share of the row.
            llColors.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        showColor();
        tvDate.setOnClickListener(v -> {
            // The picker counts months from 0, so the stored month is lowered by one here and
            // raised by one on the way back: picking month index 2 stores "03".
            int[] ymd = ymd();
            new DatePickerDialog(this, (picker, year, month, day) -> {
                data.date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
                tvDate.setText(data.date);
            }, ymd[0], ymd[1] - 1, ymd[2]).show();
        });
        findViewById(R.id.bt_image).setOnClickListener(v -> {
            // Tells MainActivity that the coming trip out of the app is no reason for a splash.
            EventBus.getDefault().post(new EventMessage("isOpenCamera"));
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_IMAGE);
        });
        findViewById(R.id.bt_save).setOnClickListener(v -> save());
    }

    /** The chosen colour stands out; the others are faded. */
    private void showColor() {
        // Relies on child i of ll_colors being the swatch for BgColor[i], so nothing may sit
        // before the swatches in that layout; a bgcolor outside BgColor leaves every swatch faded.
        for (int i = 0; i < Constents.BgColor.length; i++) {
            llColors.getChildAt(i).setAlpha(Constents.BgColor[i].equals(data.bgcolor) ? 1f : 0.25f);
        }
    }

    /**
     * Splits data.date on "-" into year, month from 1 to 12, and day. It needs exactly the
     * yyyy-MM-dd form; any other text makes parseInt or the index throw.
     */
    private int[] ymd() {
        String[] parts = data.date.split("-");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or an empty result leaves the previous image path unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            // Kept as the content URI string, which ShowActivity turns back with Uri.parse.
            data.bg_path = intent.getData().toString();
            SmToast.toast("已选择背景图片");
        }
    }

    private void save() {
        String headline = etHeadline.getText().toString().trim();
        // Only the headline is required, and whitespace alone counts as empty; the remark is saved
        // untrimmed.
        if (headline.isEmpty()) {
            SmToast.toast("请输入标题");
            return;
        }
        data.headline = headline;
        data.remark = etRemark.getText().toString();
        // The displayed string itself is stored, and it is what onCreate searches for when the
        // entry is edited.
        data.type = (String) spType.getSelectedItem();
        data.stick = cbStick.isChecked() ? "1" : "0";
        SQLCreate sqlCreate = new SQLCreate(this, "Compile");
        if (isNew) {
            // Set only on insert, so an edit keeps the original creation time that the
            // "createDate" order sorts by.
            data.createDate = new Date();
            sqlCreate.Insert(data);
            // Counts every entry ever added; with the default 0, the first save stores 1.
            SPUtil.put(this, "addSize", (Integer) SPUtil.get(this, "addSize", 0) + 1);
        } else {
            sqlCreate.update(data);
        }
        // Runs after both inserts and updates, once the row is written.
        addReminder();
        Constents.ISRESU = true;
        setResult(RESULT_OK);
        finish();
    }

    /**
     * With reminders on and calendar access granted, puts the entry in the first calendar with an
     * alert at the remind time of its day.
     */
    private void addReminder() {
        // Returns early unless the "remind" switch from MoreFragment is on and both calendar
        // permissions are already held; nothing here asks for them.
        if (!(Boolean) SPUtil.get(this, "remind", false)
                || !EasyPermissions.hasPermissions(this, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
            return;
        }
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return;
        }
        // Takes the first row the provider returns; with no calendar, no event is made.
        long calendarId = cursor.moveToFirst() ? cursor.getLong(0) : -1;
        cursor.close();
        if (calendarId < 0) {
            return;
        }
        // Minutes after midnight, as MoreFragment stores them. The default 540 means 9:00, and 570
        // would give hour 570 / 60 = 9 and minute 570 % 60 = 30.
        int time = (Integer) SPUtil.get(this, "remind_time", 9 * 60);
        int[] ymd = ymd();
        Calendar start = Calendar.getInstance();
        // Seconds are set to zero, but the milliseconds keep whatever getInstance gave.
        start.set(ymd[0], ymd[1] - 1, ymd[2], time / 60, time % 60, 0);
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, data.headline);
        event.put(CalendarContract.Events.DESCRIPTION, data.remark);
        event.put(CalendarContract.Events.DTSTART, start.getTimeInMillis());
        // The event lasts one hour, 60 * 60 * 1000 = 3,600,000 ms.
        event.put(CalendarContract.Events.DTEND, start.getTimeInMillis() + 60 * 60 * 1000L);
        // The calendar provider requires a time zone for a timed event; the device zone matches
        // the local Calendar used to build DTSTART.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (uri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last path segment of the returned URI.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri));
        // Zero minutes makes the alert fire at the event start, which is the remind time.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }
}
