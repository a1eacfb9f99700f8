/*
 * Checks MainActivity's first-launch, privacy, tab, list, back-key and return-from-background
 * behaviour under Robolectric. Tests that need an agreed privacy policy start through Launch.main;
 * others open the activity bare so the privacy dialog appears. The last test makes the process
 * look backgrounded and then foregrounded by replacing ActivityManager's process list. It sleeps
 * in real time so the app's polling loop notices, and it counts Timer threads to see that
 * destroying the activity ends one.
 */
package com.example.a14409.countdownday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.MainActivity;
import com.example.a14409.countdownday.ui.activity.NewCounterActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.activity.SplashActivity;
import com.example.a14409.countdownday.ui.fragment.MainFragment;
import com.example.a14409.countdownday.ui.fragment.MoreFragment;
import com.example.a14409.countdownday.ui.fragment.TimeCounterFragment;
import com.example.a14409.countdownday.ui.fragment.UtilsFragment;
import com.example.a14409.countdownday.utils.SPUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The sample entry 新年 is stored on the first launch, and the mask covers the screen until it
     * is tapped.
     */
    @Test
    public void launchShowsTheSampleAndTheMaskUntilItIsTapped() {
        MainActivity activity = Launch.main().get();
        assertTrue(Launch.texts(activity.findViewById(R.id.fl_content)).contains("新年"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mask).getVisibility());
        Launch.click(activity.getWindow().getDecorView(), R.id.mask);
        assertEquals(View.GONE, activity.findViewById(R.id.mask).getVisibility());
        // A second launch keeps the mask hidden, so dismissing it is remembered beyond the
        // activity.
        assertEquals(View.GONE, Launch.main().get().findViewById(R.id.mask).getVisibility());
    }

    @Test
    public void refusingThePrivacyPolicyFinishes() {
        // Without Launch.main the privacy flag is unset, so the privacy dialog is the latest
        // dialog.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Launch.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Launch.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingAsksThePermissionsAndAPermanentDenialShowsTheSettingsDialog() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AlertDialog privacy = Launch.dialog();
        // Agreeing triggers the runtime permission request that the shadow records.
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(4, request.requestedPermissions.length);
        // -1 is PackageManager.PERMISSION_DENIED for each of the four permissions. A new dialog,
        // not the privacy one, must then be showing.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1, -1, -1});
        assertTrue(Launch.dialog() != privacy && Launch.dialog().isShowing());
    }

    @Test
    public void eachTabPutsItsFragmentInTheContent() {
        MainActivity activity = Launch.main().get();
        // Tabs and fragment classes pair by index, and the last click returns to the home tab's
        // MainFragment.
        int[] tabs = {R.id.rb_order_count, R.id.rb_util, R.id.rb_more, R.id.rb_count};
        Class<?>[] fragments = {TimeCounterFragment.class, UtilsFragment.class, MoreFragment.class, MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Launch.click(activity.getWindow().getDecorView(), tabs[i]);
            assertEquals(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.fl_content).getClass());
        }
    }

    @Test
    public void countUpListShowsOnlyCountUpEntriesAndOpensThem() {
        // Adds a count-up entry next to the sample 新年, which is not count-up.
        Launch.entry("上班", "2020-03-01", "正计时");
        MainActivity activity = Launch.main().get();
        View root = activity.getWindow().getDecorView();
        Launch.click(root, R.id.rb_order_count);
        String texts = Launch.texts(activity.findViewById(R.id.recycler_main));
        assertTrue(texts.contains("上班"));
        assertFalse(texts.contains("新年"));
        // findViewById returns the first item_layout in the tree, which is the only list item
        // here.
        Launch.click(root, R.id.item_layout);
        // The item tap starts ShowActivity with the entry as a Serializable extra.
        Intent show = Launch.next();
        assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("上班", ((CompileData) show.getSerializableExtra("CompileData")).headline);
        Launch.click(root, R.id.floatbutton);
        Intent add = Launch.next();
        assertEquals(NewCounterActivity.class.getName(), add.getComponent().getClassName());
        // The add button starts the form in new-entry mode.
        assertEquals("0", add.getStringExtra("type"));
    }

    @Test
    public void swipeMenuEditsAndDeletesAfterAsking() {
        Launch.entry("上班", "2020-03-01", "正计时");
        MainActivity activity = Launch.main().get();
        Launch.click(activity.getWindow().getDecorView(), R.id.rb_order_count);
        // This is the swipe library's right-side menu on the first row: child 0 edits and child 1
        // deletes.
        ViewGroup menu = activity.findViewById(com.yanzhenjie.recyclerview.R.id.swipe_right);
        menu.getChildAt(0).performClick();
        Intent edit = Launch.next();
        assertEquals("1", edit.getStringExtra("type"));
        assertEquals("上班", ((CompileData) edit.getSerializableExtra("CompileData")).headline);
        menu.getChildAt(1).performClick();
        // Two rows, the sample and 上班, remain until the dialog is confirmed.
        assertEquals(2, Launch.rows().size());
        Launch.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertEquals(1, Launch.rows().size());
        assertFalse(Launch.texts(activity.findViewById(R.id.recycler_main)).contains("上班"));
    }

    @Test
    public void draggingMovesAnEntry() throws Exception {
        Launch.entry("上班", "2020-03-01", "正计时");
        Launch.entry("上学", "2019-09-01", "正计时");
        MainActivity activity = Launch.main().get();
        Launch.click(activity.getWindow().getDecorView(), R.id.rb_order_count);
        SwipeRecyclerView list = activity.findViewById(R.id.recycler_main);
        // The drag helper is private in SwipeRecyclerView, so reflection reaches it. Its move
        // listener is then called directly with the holders at positions 0 and 1.
        Field helper = SwipeRecyclerView.class.getDeclaredField("mItemTouchHelper");
        helper.setAccessible(true);
        ((DefaultItemTouchHelper) helper.get(list)).getOnItemMoveListener()
                .onItemMove(list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        Launch.idle();
        String texts = Launch.texts(list);
        // After the move, 上学 comes before 上班 in the list's texts.
        assertTrue(texts.indexOf("上学") < texts.indexOf("上班"));
    }

    @Test
    public void backShowsTheToastAndTheAdThenASecondQuickBackLeaves() {
        // Ads are turned on in SPUtil's "countdown" file, and the close-app ad flag is set in a
        // separate "spUtils" file.
        SPUtil.put(Launch.app(), "is_open_ad", true);
        Launch.app().getSharedPreferences("spUtils", Context.MODE_PRIVATE).edit().putBoolean("Close_App_isOpen_ad", true).commit();
        MainActivity activity = Launch.main().get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // The ad and finish steps are detected through log messages under the mrs tag.
        assertTrue(logged("onADExposure"));
        assertFalse(logged("finish"));
        // An immediate second back leaves, which shows up as a logged finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(logged("finish"));
    }

    @Test
    public void withAdsTheReturnFromBackgroundGoesThroughTheSplash() throws Exception {
        SPUtil.put(Launch.app(), "is_open_ad", true);
        ActivityController<MainActivity> controller = Launch.main();
        MainActivity activity = controller.get();
        toBackgroundAndBack();
        // Coming back to the foreground with ads on starts SplashActivity and finishes the main
        // screen.
        Intent splash = Launch.next();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // One second of looper time lets the splash start MainActivity and finish.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), Launch.next().getComponent().getClassName());
        assertTrue(splashActivity.isFinishing());
        // The count of live Timer threads before destroy is the baseline.
        long timers = timers();
        controller.destroy();
        // After destroy, the same background trip starts nothing and one Timer thread is gone.
        toBackgroundAndBack();
        assertNull(Launch.next());
        assertEquals(timers - 1, timers());
    }

    /** The process goes to the background and back, each long enough for the AppStatus loop to see it. */
    private static void toBackgroundAndBack() throws InterruptedException {
        // IMPORTANCE_CACHED makes the app's only process look backgrounded.
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // Real 1.5-second sleeps give the loop wall-clock time to see each state.
        Thread.sleep(1500);
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        Thread.sleep(1500);
        // Then the main looper runs whatever was posted in response.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static long timers() {
        // java.util.Timer names its thread Timer-N by default, so this counts live timers.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    private static void process(int importance) {
        // The process list holds one entry for this package, pid 1, with the given importance.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(Launch.app().getPackageName(), 1, null);
        info.importance = importance;
        shadowOf(Launch.app().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(info));
    }

    private static boolean logged(String message) {
        // Only entries under the mrs tag are searched, by substring match.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mrs")) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }
}
