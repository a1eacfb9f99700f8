/*
 * Checks the storage and date helpers in Robolectric's Android runtime. It covers the SQLite round
 * trip of CompileData, both countdown text styles, typed settings, and the launch count that opens
 * the market only within the first month after install.
 */
package com.example.a14409.countdownday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    @Test
    public void entriesAreInsertedUpdatedListedAndDeletedByCompileid() {
        CompileData kept = Launch.entry("旅行", "2030-05-01", "其他");
        CompileData data = Launch.entry("生日", "2030-06-01", "生日");
        data.headline = "妈妈生日";
        // data already carries the id Insert gave it, so the update rewrites that row in place.
        new SQLCreate(Launch.app(), "Compile").update(data);
        List<CompileData> rows = Launch.rows();
        assertEquals(2, rows.size());
        // With no order given, the rows come back in insert order here, so index 1 is the updated
        // entry.
        assertEquals("妈妈生日", rows.get(1).headline);
        assertEquals("2030-06-01", rows.get(1).date);
        // createDate survives as epoch milliseconds, so the Date compares equal.
        assertEquals(data.createDate, rows.get(1).createDate);

        // Deleting the updated row must leave exactly the first one.
        new SQLCreate(Launch.app(), "Compile").delete("compileid", rows.get(1));
        rows = Launch.rows();
        assertEquals(1, rows.size());
        assertEquals(kept.compileid, rows.get(0).compileid);
    }

    @Test
    public void countTextIsRightForPastAndFutureInBothStyles() {
        CountType.setSp(CountType.ONLY_DAY);
        // In the whole-day style, plus and minus days from today give exact strings.
        assertEquals("还有10天", DateUtil.countText(Launch.day(10)));
        assertEquals("已经3天", DateUtil.countText(Launch.day(-3)));
        CountType.setSp(CountType.DAY_TIME);
        // The timed style shows 9 days for day 10 because the target is midnight and part of today
        // has already passed. Day -3 shows 3 days plus today's elapsed hours.
        assertTrue(DateUtil.countText(Launch.day(10)).matches("还有9天\\d\\d时\\d\\d分\\d\\d秒"));
        assertTrue(DateUtil.countText(Launch.day(-3)).matches("已经3天\\d\\d时\\d\\d分\\d\\d秒"));
    }

    @Test
    public void settingsAreReadBackWithTheirType() {
        Context context = Launch.app();
        SPUtil.put(context, "font_size", 20);
        SPUtil.put(context, "remind", true);
        SPUtil.put(context, "order", "createDate");
        // Each default differs from the stored value, so a match proves the stored value was read
        // with its own type.
        assertEquals(20, SPUtil.get(context, "font_size", 16));
        assertEquals(true, SPUtil.get(context, "remind", false));
        assertEquals("createDate", SPUtil.get(context, "order", "date"));
    }

    @Test
    public void thirdLaunchInTheFirstMonthOpensTheMarketAndTheSampleIsStoredOnce() {
        // An install one day old is well inside isOnOneMonth's 30 days.
        installedDaysAgo(1);
        Launch.main();
        Launch.main();
        // Two launches start no activity yet.
        assertNull(Launch.next());
        Launch.main();
        Intent market = Launch.next();
        assertEquals("market://details?id=" + Launch.app().getPackageName(), market.getDataString());
        // Three launches still leave just one sample row, 新年.
        assertEquals(1, Launch.rows().size());
        assertEquals("新年", Launch.rows().get(0).headline);
    }

    @Test
    public void thirdLaunchAfterTheFirstMonthOpensNothing() {
        installedDaysAgo(31);
        // Presetting times to 3 puts this launch where the market would open, but the install is
        // 31 days old, past the 30-day limit.
        SPUtil.put(Launch.app(), "times", 3);
        Launch.main();
        assertNull(Launch.next());
    }

    private static void installedDaysAgo(int days) {
        Context context = Launch.app();
        // days * 86400000L is long arithmetic: 31 days is 2,678,400,000 ms, more than an int
        // holds.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - days * 86400000L;
    }
}
