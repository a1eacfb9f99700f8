/*
 * Robolectric tests that act on the main activity through Launch and check what each more-tab
 * setting changes (count style, theme, reminder, list order), plus the tools tab date calculator,
 * the widget update service, the agreement dialogs and the update link. Results are read back from
 * views, SPUtil, the latest toast, a dialog or the next started intent.
 */
package com.example.a14409.countdownday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.widght.CountdownWidget;
import com.example.a14409.countdownday.widght.UpdateWidgetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * Returns the whole decor view, so clicks on other tabs and reads of their lists resolve from
     * the same root.
     */
    private View more() {
        View root = Launch.main().get().getWindow().getDecorView();
        Launch.click(root, R.id.rb_more);
        return root;
    }

    @Test
    public void theCountStyleChangesItsLabelAndTheListText() {
        View root = more();
        Launch.click(root, R.id.count_style);
        // Index 0 must correspond to the option labelled 仅天数, which the next line checks.
        Launch.choose(0);
        assertEquals("仅天数", ((TextView) root.findViewById(R.id.style_selected)).getText().toString());
        Launch.click(root, R.id.rb_count);
        String home = Launch.texts(root.findViewById(R.id.recycler_main));
        // With (?s) the dot spans lines, so this needs a digits-only day count between 已经 and 天
        // that ends its line.
        assertTrue(home.matches("(?s).*已经\\d+天\n.*"));
        assertFalse(home.contains("秒"));
    }

    @Test
    public void theThemeRepaintsTheCountUpList() {
        View root = more();
        Launch.click(root, R.id.more_theme);
        Launch.choose(2);
        // The background of ll_main must be a ColorDrawable, or the cast fails, and its color must
        // be the one set by theme index 2.
        Launch.click(root, R.id.rb_order_count);
        assertEquals(0xFFE3F2FD, ((ColorDrawable) root.findViewById(R.id.ll_main).getBackground()).getColor());
    }

    @Test
    public void theReminderRowTogglesTheSwitchAndTheSetting() {
        View root = more();
        Launch.click(root, R.id.more_remind_state);
        // One click must both check the switch and store true under remind; the read defaults to
        // false, so an unsaved flag fails the test.
        assertTrue(((SwitchCompat) root.findViewById(R.id.switch_compile)).isChecked());
        assertEquals(true, SPUtil.get(Launch.app(), "remind", false));
    }

    @Test
    public void theOrderSettingReordersTheHomeList() {
        // 新年 is expected to exist already and to come before the 2030 trip by date; creation order
        // (index 1) must put the newly added 旅行 first.
        Launch.entry("旅行", "2030-01-01", "其他");
        View root = more();
        Launch.click(root, R.id.rb_count);
        String byDate = Launch.texts(root.findViewById(R.id.recycler_main));
        assertTrue(byDate.indexOf("新年") < byDate.indexOf("旅行"));
        Launch.click(root, R.id.rb_more);
        Launch.click(root, R.id.more_order);
        Launch.choose(1);
        Launch.click(root, R.id.rb_count);
        String byCreation = Launch.texts(root.findViewById(R.id.recycler_main));
        assertTrue(byCreation.indexOf("旅行") < byCreation.indexOf("新年"));
    }

    @Test
    public void theToolsTabCountsDaysAndRefusesABadDate() {
        View root = Launch.main().get().getWindow().getDecorView();
        Launch.click(root, R.id.rb_util);
        ((EditText) root.findViewById(R.id.et_start)).setText("2024-01-01");
        ((EditText) root.findViewById(R.id.et_end)).setText("2024-03-01");
        Launch.click(root, R.id.bt_count);
        // 31 days of January plus 29 of leap-year February give 60.
        assertEquals("相差60天", ((TextView) root.findViewById(R.id.tv_result)).getText().toString());
        ((EditText) root.findViewById(R.id.et_end)).setText("2024-13-01");
        // Month 13 must be refused with the format toast.
        Launch.click(root, R.id.bt_count);
        assertEquals("请按 yyyy-MM-dd 输入日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServicePutsTheChosenEntryOnTheWidget() {
        Launch.entry("旅行", "2030-01-01", "其他");
        CompileData chosen = Launch.entry("毕业", "2031-07-01", "其他");
        // Pointing widget_id at the second entry means a 毕业 headline shows the service picks the
        // entry by stored id, not the first entry.
        SPUtil.put(Launch.app(), "widget_id", chosen.compileid);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(Launch.app()));
        // Registers a CountdownWidget with its layout, so the service has an id to update and
        // getViewFor has a view to read back.
        int id = widgets.createWidget(CountdownWidget.class, R.layout.widget_countdown);
        Robolectric.buildService(UpdateWidgetService.class).create().startCommand(0, 1);
        assertEquals("毕业", ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_headline)).getText().toString());
    }

    @Test
    public void theAgreementRowsOpenTheirTexts() {
        View root = more();
        Launch.click(root, R.id.more_agreement_user);
        // Each message must match its string resource exactly.
        assertEquals(Launch.app().getString(R.string.agreement_user), shadowOf(Launch.dialog()).getMessage().toString());
        Launch.click(root, R.id.more_agreement_server);
        assertEquals(Launch.app().getString(R.string.agreement_server), shadowOf(Launch.dialog()).getMessage().toString());
    }

    @Test
    public void checkUpdateOpensTheMarketPage() {
        View root = more();
        Launch.click(root, R.id.more_check_update);
        assertEquals("market://details?id=" + Launch.app().getPackageName(), Launch.next().getDataString());
    }
}
