/*
 * Settings screen whose views are bound through ButterKnife in onCreateView and released in
 * onDestroyView. click dispatches on the tapped view's id. Most cases open a list dialog through
 * choose and write the picked value with SPUtil under a key another class reads: "order" for
 * MainFragment, "font_size" for PositiveAdapter, and "remind" and "remind_time" for
 * NewCounterActivity. The theme case also repaints this screen and posts on LocalEvent.theme.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.LocalEvent;
import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.utils.AppMarketUtil;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SmToast;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.utils.ViewUtils;
import com.example.a14409.countdownday.widght.CountdownWidget;
import com.example.a14409.countdownday.widght.UpdateWidgetService;

import java.util.List;

/**
 * 更多: the settings, each stored with SPUtil and read where it takes effect, and the app's links.
 */
public class MoreFragment extends Fragment {
    /**
     * Parallel to THEME_COLORS: the name at index i labels the colour at the same index.
     */
    private static final String[] THEME_NAMES = {"白色", "米黄", "浅蓝", "浅绿", "浅粉"};
    private static final String[] THEME_COLORS = {"#FFFFFF", "#FFF8E1", "#E3F2FD", "#E8F5E9", "#FCE4EC"};
    ImageView ivBack;
    TextView headTitle;
    RelativeLayout rlHead;
    RelativeLayout moreDesktop;
    RelativeLayout moreDesktopConfig;
    RelativeLayout moreTheme;
    TextView styleSelected;
    RelativeLayout countStyle;
    SwitchCompat switchCompile;
    RelativeLayout moreRemindState;
    RelativeLayout moreRemindTime;
    RelativeLayout moreOrder;
    RelativeLayout moreFontsize;
    RelativeLayout moreSetting;
    RelativeLayout moreServer;
    RelativeLayout moreAgreementUser;
    RelativeLayout moreAgreementServer;
    RelativeLayout moreFeedback;
    RelativeLayout moreCheckUpdate;
    LinearLayout llMain;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        unbinder = ButterKnife.bind(this, view);
        // valueOf needs the stored name to match a constant; getSp gives DAY_TIME when nothing is
        // stored.
        styleSelected.setText(CountType.valueOf(CountType.getSp()).label);
        switchCompile.setChecked((Boolean) SPUtil.get(getActivity(), "remind", false));
        ViewUtils.setBg(llMain);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, so they are valid only between
        // onCreateView and this call.
        unbinder.unbind();
    }

    public void click(View view) {
        final Context context = getActivity();
        switch (view.getId()) {
            case R.id.iv_back:
                // Goes the way of the back key, which MainActivity handles.
                getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                break;
            case R.id.more_desktop:
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                // Pinning from inside the app exists only from Android O, and only on launchers
                // that support it; otherwise the user is told to add the widget by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()) {
                    manager.requestPinAppWidget(new ComponentName(context, CountdownWidget.class), null, null);
                } else {
                    SmToast.toast("请长按桌面空白处，在小部件中添加倒数日");
                }
                break;
            case R.id.more_desktop_config:
                // Lists every row. headlines[i] comes from list.get(i), so the tapped index picks
                // the matching entry back out of list.
                final List<CompileData> list = SqlGain.getSqlGain().OvertimeSqlGain(new SQLCreate(context, "Compile"), "", "");
                String[] headlines = new String[list.size()];
                for (int i = 0; i < headlines.length; i++) {
                    headlines[i] = list.get(i).headline;
                }
                choose("小部件显示的日子", headlines, (dialog, which) -> {
                    // The widget's entry is remembered by compileid; then UpdateWidgetService is
                    // started, as a foreground service from Android O on.
                    SPUtil.put(context, "widget_id", list.get(which).compileid);
                    ContextCompat.startForegroundService(context, new Intent(context, UpdateWidgetService.class));
                });
                break;
            case R.id.more_theme:
                choose("主题颜色", THEME_NAMES, (dialog, which) -> {
                    // Stores the hex colour, not the name: picking "浅蓝" stores "#E3F2FD".
                    SPUtil.put(context, "theme", THEME_COLORS[which]);
                    // Repaints this screen at once; the post lets other subscribers repaint
                    // theirs.
                    ViewUtils.setBg(llMain);
                    LocalEvent.theme.post("theme");
                });
                break;
            case R.id.count_style:
                final CountType[] types = CountType.values();
                // The dialog index follows values() order, so 0 is ONLY_DAY and 1 is DAY_TIME.
                choose("计时样式", new String[]{types[0].label, types[1].label}, (dialog, which) -> {
                    CountType.setSp(types[which]);
                    styleSelected.setText(types[which].label);
                });
                break;
            case R.id.more_remind_state:
                // The switch is toggled first and then read, so the stored flag always equals what
                // the switch now shows.
                switchCompile.toggle();
                SPUtil.put(context, "remind", switchCompile.isChecked());
                break;
            case R.id.more_remind_time:
                int time = (Integer) SPUtil.get(context, "remind_time", 9 * 60);
                // Stored as minutes after midnight: 21:15 becomes 21 * 60 + 15 = 1275, and
                // reopening splits it back into 1275 / 60 = 21 and 1275 % 60 = 15. The final true
                // selects 24-hour mode.
                new TimePickerDialog(context, (picker, hour, minute) -> SPUtil.put(context, "remind_time", hour * 60 + minute),
                        time / 60, time % 60, true).show();
                break;
            case R.id.more_order:
                choose("排序方式", new String[]{"按日期", "按创建时间"},
                        (dialog, which) -> SPUtil.put(context, "order", which == 0 ? "date" : "createDate"));
                break;
            case R.id.more_fontsize:
                // 小, 中 and 大 store 12, 16 and 20.
                choose("字体大小", new String[]{"小", "中", "大"}, (dialog, which) -> SPUtil.put(context, "font_size", 12 + which * 4));
                break;
            case R.id.more_setting:
                // Opens the system details page for this app, where its permissions can be
                // changed.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)));
                break;
            case R.id.more_server:
            case R.id.more_feedback:
                // SENDTO with a bare "mailto:" reaches only mail apps; both rows share this code
                // and differ only in the subject.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                mail.putExtra(Intent.EXTRA_SUBJECT, view.getId() == R.id.more_server ? "联系客服" : "意见反馈");
                try {
                    startActivity(mail);
                } catch (ActivityNotFoundException e) {
                    SmToast.toast("没有找到邮件应用");
                }
                break;
            case R.id.more_agreement_user:
            case R.id.more_agreement_server:
                new AlertDialog.Builder(context)
                        .setMessage(view.getId() == R.id.more_agreement_user ? R.string.agreement_user : R.string.agreement_server)
                        .setPositiveButton("确定", null).show();
                break;
            case R.id.more_check_update:
                AppMarketUtil.goThirdApp(context);
                break;
        }
    }

    private void choose(String title, String[] items, DialogInterface.OnClickListener listener) {
        // Shared by the list-style settings; the listener receives the index of the tapped item in
        // items.
        new AlertDialog.Builder(getActivity()).setTitle(title).setItems(items, listener).show();
    }
}
