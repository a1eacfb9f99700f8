/*
 * Hosts the app's main screen: a RadioGroup swaps four tab fragments into one container, and a
 * one-second Timer refreshes whichever countdown fragment is visible. onCreate reads stored flags
 * and a launch counter first, then sets up ads, the tabs, a privacy dialog that leads to the
 * permission request, a foreground lock service, a one-time sample record and EventBus. Two
 * interstitial ad paths, TTNativeExpressAd and UnifiedInterstitialAD, are loaded here and reloaded
 * from their own dismiss and click callbacks. While ads are enabled, a background AppStatus loop
 * polls whether the process is in the foreground. When the app comes back from the background, it
 * posts a delayed message that replaces this activity with SplashActivity.
 */
package com.example.a14409.countdownday.ui.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.constant.ADConstant;
import com.example.a14409.countdownday.ui.fragment.MainFragment;
import com.example.a14409.countdownday.ui.fragment.MoreFragment;
import com.example.a14409.countdownday.ui.fragment.TimeCounterFragment;
import com.example.a14409.countdownday.ui.fragment.UtilsFragment;
import com.example.a14409.countdownday.ui.service.LockService;
import com.example.a14409.countdownday.ui.view.DislikeDialog;
import com.example.a14409.countdownday.utils.AppContentUtil;
import com.example.a14409.countdownday.utils.AppMarketUtil;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.TTAdManagerHolder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.smsf.heartbeatservice.AdHttpHolder;
import com.snmi.baselibrary.utils.AppUtils;
import com.snmi.baselibrary.utils.CommonUtils;
import com.snmi.sdk.Ad;
import com.snmi.sdk.AdView;
import com.snmi.sdk.SplashADInfo;
import com.snmi.sdk_3.Hs;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.wind.me.xskinloader.SkinInflaterFactory;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSize;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also serves as the EasyPermissions callback and as the listener for UnifiedInterstitialAD events
 * and its video media events, so the SDKs call back into this activity directly.
 */
public class MainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks,UnifiedInterstitialADListener, UnifiedInterstitialMediaListener,CompoundButton.OnCheckedChangeListener {
    private final int CALL_PHONE_REQUEST_CODE = 10;
    private LinearLayout llBook;
    private RadioGroup radioGroupMain;
    private RadioButton radioButtonNews;
    private RadioButton radioUtil;
    private RadioButton radioMine;
    private View maskView;

    //首页
    private MainFragment mainFragment = new MainFragment();
    //倒数日
    private TimeCounterFragment timeCounterFragment = new TimeCounterFragment();
    //其他
    private MoreFragment moreFragment = new MoreFragment();
    /**
     * Set when a TTNativeExpressAd finishes loading, so the render success and failure logs can
     * report the elapsed milliseconds.
     */
    private long startTime = 0;
    //显示下载状态
    private boolean mHasShowDownloadActive = false;
    /**
     * Bytedance Code
     */
    private String mCodeId = "YOUR_CSJ_CODE_ID";
    /**
     * Holds the most recently loaded TTNativeExpressAd. Each dismiss or click starts a new load,
     * and the next load replaces it.
     */
    private TTNativeExpressAd mTTAd;

    private AdView mAdView;
    private TTAdNative mTTAdNative;
    private UnifiedInterstitialAD iad;
    /**
     * Shared by the refresh timer: in ONLY_DAY mode a false value asks for exactly one refresh,
     * after which the timer sets it back to true.
     */
    private boolean isRefreshed = true;
    /**
     * Set through EventBus when the message "isOpenCamera" arrives. It suppresses the next
     * background-return splash once, and showSplash then clears it.
     */
    private boolean isOpenCamera = false;
    /**
     * Requested together through EasyPermissions only after the privacy dialog's right button is
     * pressed, and only if any of them is not yet held.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private final int mRequestCode = 100;
    /**
     * Written by the AppStatus thread and read and cleared on both that thread and the main
     * thread, hence volatile. A true value means the app went to the background since the last
     * splash.
     */
    volatile boolean isStartSplash;
    private ActivityManager activityManager;
    /**
     * Read from SPUtil in onCreate before initAD runs. initAD and the back-key handler only do
     * their ad work when it is true.
     */
    private Boolean isOpen;
    /**
     * Loaded from SPUtil, but doubleClickQuitBrowser assigns 2 just before it tests the value.
     */
    private int isOrder;
    private SQLCreate sqlCreate;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always lands in the toast branch.
     */
    private long mExitTime;
    private boolean isAppFrondesk;
    /**
     * Loop condition of the AppStatus thread. onDestroy sets it so that thread ends within about
     * one sleep interval.
     */
    private volatile boolean stop;
    private Timer timer;
    private SplashADInfo splashAD;
    private String packageName;


    //记录RadioButton点击事件
    private RadioGroup.OnCheckedChangeListener onChangedListener = (group, checkedId) -> {
        // Each tab change replaces the content container. Main, countdown and more tabs reuse
        // their single field instances so they keep their state, while the utils tab gets a fresh
        // UtilsFragment every time. The countdown fragment is refreshed before it is shown. Each
        // case reports its own MobclickAgent event name.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.rb_order_count:
                if (timeCounterFragment != null) {
                    timeCounterFragment.refresh();
                }
                transaction.replace(R.id.fl_content, timeCounterFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "time_click");
                break;
            case R.id.rb_count:

                transaction.replace(R.id.fl_content, mainFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "days_click");
                break;
            case R.id.rb_util:
                transaction.replace(R.id.fl_content, new UtilsFragment()).commit();
                MobclickAgent.onEvent(getBaseContext(), "mod_tools");
                break;
            case R.id.rb_more:
                transaction.replace(R.id.fl_content, moreFragment).commit();
                MobclickAgent.onEvent(getBaseContext(), "more_click");
                break;
            default:
                break;

        }
    };

    /**
     * The order of steps matters: the ad flags must be read before initAD, and initTime must
     * update the launch counter before initCount reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate and setContentView, so the layout inflated below goes
        // through the skin-aware inflater factory.
        SkinInflaterFactory.setFactory(this);
        super.onCreate(savedInstanceState);

        sqlCreate = new SQLCreate(this, "Compile");
        setContentView(R.layout.activity_main);
        // Both values come from stored preferences with defaults: ads off, and an order of 1.
        isOpen = (Boolean)SPUtil.get(MainActivity.this,"is_open_ad",false);
        isOrder= (int)SPUtil.get(MainActivity.this,"is_ad_order",1);
        PushAgent.getInstance(this).onAppStart();
        this.initAD();
        this.initTime();
        this.initView();

        // Pressing the left button closes the activity. Only the right button leads to the
        // permission request, so permissions are never asked for before the dialog is accepted.
        CommonUtils.startPrivacyDialog(MainActivity.this, new CommonUtils.OnClick() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRight() {
                initPermission();
            }
        });
        startLockService();

        // Runs after initTime has already incremented the stored launch counter.
        this.initCount();
        EventBus.getDefault().register(this);

    }


    /**
     * Uses ContextCompat so LockService is started as a foreground service where the platform
     * requires it. Any exception is printed and swallowed, so a failed start does not stop
     * onCreate.
     */
    private void startLockService() {
        try {
            ContextCompat.startForegroundService(MyApplication.getAppContext(),
                    new Intent(MyApplication.getAppContext(), LockService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts launches in the "times" preference, starting from a default of 1. Example: the third
     * launch reads 3, and 3 % 3 == 0, so AppMarketUtil.goThirdApp runs if DateUtil.isOnOneMonth
     * also holds. It then stores 4. The sixth and ninth launches are checked the same way.
     */
    private void initTime() {
        int times = (Integer) SPUtil.get(this, "times", 1);
        if (times % 3 == 0) {
            if (DateUtil.isOnOneMonth(this) ) {
                AppMarketUtil.goThirdApp(this);
            }
        }

        Log.d("times", "进来" + times);
        SPUtil.put(this, "times", times + 1);
    }


    /**
     * With isOpen true, this configures the lock-screen and splash SDKs and starts the AppStatus
     * polling thread, so background-return splashes only happen when ads are enabled. A separate
     * stored flag controls whether the interstitial ad objects are prepared for the back-key path.
     */
    private void initAD() {
        if (isOpen) {
            Hs.config(this, ADConstant.SCREEN_LOCK, ADConstant.SCREEN_LOCK);
            Ad.configAD(getApplicationContext());
            Ad.initLockerAd(getApplicationContext(), "YOUR_LOCKER_AD_APP_ID", "YOUR_LOCKER_AD_APP_KEY");
            Ad.prepareSplashAd(this, ADConstant.APPID, ADConstant.START_SCREEN);
            // A plain thread that runs until onDestroy sets stop. It is not tied to the activity
            // lifecycle in any other way.
            new Thread(new AppStatus()).start();     //app运行状态
        }

        // initGDTExpressAd(false) only creates and configures the UnifiedInterstitialAD without
        // loading it, while initCSJInteractionExpressAd starts a load right away.
        if (SPStaticUtils.getBoolean("Close_App_isOpen_ad", false)){
            initGDTExpressAd(false);
            initCSJInteractionExpressAd();
        }
    }

    /**
     * 加载插屏广告
     */
    public void initCSJInteractionExpressAd() {
        //step2:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MainActivity.this);
        //穿山甲广告
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)//期望模板广告view的size,单位dp
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // When the TTNativeExpressAd request fails, the code reports it through AdTracker and
            // rebuilds the UnifiedInterstitialAD instance. Nothing is loaded or shown at this
            // point.
            @Override
            public void onError(int code, String message) {
                AdTracker(3, 2, 2);
                initGDTExpressAd(false);
                Log.d("mrs", "======================message=====================" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad of the list is used, which matches the requested ad count of
                // 1.
                if (ads.get(0) == null) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * The ad is not shown when it loads: it appears only after render() succeeds, and render is
     * called from the back-key handler. Dismiss and click both start a new load, so a fresh ad is
     * ready for the next back press.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // The density adaptation is restored here, having been cancelled in
                // onRenderSuccess while the ad was on screen.
                AdTracker(3, 2, 7);
                Log.d("mrs", "==========广告关闭==============");
                initCSJInteractionExpressAd();
                AutoSize.autoConvertDensityOfGlobal(MainActivity.this);
            }

            @Override
            public void onAdClicked(View view, int type) {
                AdTracker(3, 2, 9);
                Log.d("mrs", "==========广告被点击==============");
                initCSJInteractionExpressAd();

            }

            @Override
            public void onAdShow(View view, int type) {
                AdTracker(3, 2, 5);
                Log.d("mrs", "==========广告展示==============");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                Log.d("mrs", "==========code==============" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                Log.d("mrs", "==========渲染成功==============");
                AdTracker(3, 2, 1);
                // The ad is shown as soon as rendering succeeds. AutoSize adaptation is then
                // cancelled for this activity until onAdDismiss restores it.
                mTTAd.showInteractionExpressAd(MainActivity.this);
                AutoSize.cancelAdapt(MainActivity.this);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 仅下载类广告需要下载监听
        if (ad.getInteractionType() != 4) {
            // Per the comment above, ads with other interaction types get no download listener.
            return;
        }

        // Every callback only shows a toast, and some also report an AdTracker event. No download
        // state is stored apart from mHasShowDownloadActive.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is never reset, so the "downloading" toast and its tracker event appear
                // at most once for each activity instance.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    ToastUtils.showShort("下载中，点击暂停");
                    AdTracker(3, 2, 11);

                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                ToastUtils.showShort("下载暂停，点击继续");
                AdTracker(3, 2, 11);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                ToastUtils.showShort("下载失败，点击重新下载");
                AdTracker(3, 2, 12);

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                ToastUtils.showShort("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ToastUtils.showShort("点击安装");
            }
        });

    }

    /**
     * bindAdListener passes false, so with that caller the default dislike callback is installed.
     * The custom DislikeDialog branch returns early when the ad offers no filter words.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
            }

            @Override
            public void onCancel() {
            }
        });
    }
/********************************************广点通广告start*********************************************/
    /**
     * 广点通
     */
    public void initGDTExpressAd(boolean isLoad) {
        // getIAD destroys any earlier instance before making a new one, so there is at most one
        // live UnifiedInterstitialAD. This activity receives its callbacks.
        iad = getIAD();
        this.setVideoOption();
        /**
         * 在合适的时机，开发者调用loadAD方法拉取广告数据(不调用loadAD接口，广告流程不会启动)
         */
        if (isLoad) {
            // Callers in this file pass false, so loading happens elsewhere, in
            // doubleClickQuitBrowser through iad.loadAD().
            iad.loadAD();
        }


    }


    /**
     * Must run after getIAD has assigned iad. The builder's auto-play policy 0 goes through
     * getVideoPlayPolicy, which checks the current Wi-Fi state at this moment.
     */
    private void setVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        VideoOption videoOption = builder.setAutoPlayMuted(true).setAutoPlayPolicy(0).setDetailPageMuted(false).build();
        iad.setVideoOption(videoOption);
        iad.setVideoPlayPolicy(getVideoPlayPolicy(videoOption.getAutoPlayPolicy(), this));
    }

    /**
     * Maps an auto-play policy to a play policy. Example: 0 with Wi-Fi connected gives 1, 0
     * without Wi-Fi (or with no Wi-Fi info) gives 2, 1 gives 1, 2 gives 2, and any other value
     * gives 0.
     */
    public static int getVideoPlayPolicy(int policy, Context context) {
        if (policy == 1) {
            return 1;
        }
        if (policy == 0) {
            // 仅在Wi-Fi连接时自动播放
            NetworkInfo wifiInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi is checked only when the interstitial is created, so a later change of network
            // has no effect until the next initGDTExpressAd call.
            return wifiInfo == null || !wifiInfo.isConnected() ? 2 : 1;
        }
        if (policy == 2) {
            return 2;
        }
        return 0;
    }


    /**
     * close and destroy run before the reference is dropped, so repeated reinitialisation from the
     * click, close and error callbacks does not leave old instances behind.
     */
    private UnifiedInterstitialAD getIAD() {
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD(this, "YOUR_GDT_POS_ID", this);
        return iad;
    }

/********************************************广点通广告end*********************************************/

    private void initPermission() {
        // When all permissions are already granted, nothing is requested and no EasyPermissions
        // callback follows.
        boolean ispermission = EasyPermissions.hasPermissions(this, permissions);
        if (!ispermission) {
            EasyPermissions.requestPermissions(this, "需要操作日历权限，以供应用设置提醒", mRequestCode, permissions);
        }
    }

    /**
     * Forwards the result to EasyPermissions, which in turn calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Sets up the tab listener, shows the main tab, handles the one-time guide mask and starts the
     * refresh timer. The foreground check used by AppStatus also depends on activityManager and
     * packageName assigned here.
     */
    private void initView() {
        radioGroupMain = (RadioGroup) findViewById(R.id.rg_main);
        radioButtonNews = (RadioButton) findViewById(R.id.rb_news);
        radioUtil = (RadioButton) findViewById(R.id.rb_util);
        radioMine = (RadioButton) findViewById(R.id.rb_mine);

        maskView = findViewById(R.id.mask);
        // The guide mask stays visible until it has been tapped once. The persisted
        // show_square_tips flag keeps it hidden on later launches.
        maskView.setVisibility((Boolean) SPUtil.get(this, "show_square_tips", false) ? View.GONE : View.VISIBLE);

        //设置默认选中
        radioGroupMain.setOnCheckedChangeListener(onChangedListener);
        // Calling the listener by hand replaces the container with mainFragment a second time and
        // also logs the "days_click" event, because setting the listener does not fire it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mainFragment).commit();
        onChangedListener.onCheckedChanged(radioGroupMain, R.id.rb_count);

        maskView.setOnClickListener(view -> {
            view.setVisibility(View.GONE);
            SPUtil.put(MainActivity.this, "show_square_tips", true);
            MobclickAgent.onEvent(getBaseContext(), Constents.report_square_guide);
        });
        // Both values are needed by appOnForeground, which the AppStatus thread may call right
        // away. They are set only after initAD has already started that thread.
        activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        packageName = this.getPackageName();


        // Timer runs its task on its own background thread, so each tick posts the fragment
        // refresh to the UI thread. It is cancelled in onDestroy.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without the ONLY_DAY mode, visible fragments refresh on every tick and
                        // isRefreshed is cleared. In ONLY_DAY mode, one refresh follows while
                        // isRefreshed is false, and then it is set again.
                        if (CountType.getSp().indexOf("ONLY_DAY")==-1){
                            isRefreshed=false;
                            if (mainFragment != null&&mainFragment.isVisible()) {
                                mainFragment.refresh();
                                Log.d("adapterrrrr", "refresh");

                            }
                            if (timeCounterFragment != null&&timeCounterFragment.isVisible()) {
                                timeCounterFragment.refreshs();
                            }else {
                                Log.d("adapterrrrr", "unvisiable no refresh");
                            }
                        }else {
                            // 倒数日刷新一次
                            if (!isRefreshed){
                                if (mainFragment != null&&mainFragment.isVisible()) {
                                    mainFragment.refresh();
                                    Log.d("adapterrrrr", "refresh");
                                }
                                if (timeCounterFragment != null&&timeCounterFragment.isVisible()) {
                                    timeCounterFragment.refreshs();
                                }
                                isRefreshed=true;
                            }
                            Log.d("adapterrrrr", "only day no refresh");
                        }
                    }
                });
            }
        };
//这里的设置是每秒运行一次
        timer.schedule(timerTask, 2000, 1000);

    }



    /**
     * The back key is always consumed here and never reaches the default handling, so this
     * activity is not finished by back presses.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                doubleClickQuitBrowser();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //判断再次点击后退键结束应用
    public void doubleClickQuitBrowser() {
        // A second press within 900 ms sends the task to the background instead of finishing.
        // Example: a press at t=0 shows the toast, and a press at t=600 moves the task back; a
        // press at t=1000 would show the toast again and restart the window.
        if ((System.currentTimeMillis() - mExitTime) < 900) {
            Log.d("mrs", "finish");
            MainActivity.this.moveTaskToBack(true);// 程序退到后台
        } else {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
            // With isOrder set to 2, the first branch below runs whenever isOpen is true.
            isOrder=2;
            if (isOpen) {

                // iad is null unless initAD's Close_App_isOpen_ad flag prepared it, and in that
                // case only the tracker and the MobclickAgent event fire. A successful load ends
                // in onADReceive, which shows the ad.
                if (isOrder == 2) {
                    AdTracker(2, 2, 0);
                    if (iad != null) {
                        iad.loadAD();
                    }
                    MobclickAgent.onEvent(this, "GDTCAOLSEUnifiedAD");
                } else {
                    AdTracker(3, 2, 0);

                    if (mTTAd != null) {
                        mTTAd.render();
                    }
                    MobclickAgent.onEvent(this, "CSJCAOLSEUnifiedAD");

                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    /**
     * A denial that can still be asked again is ignored. Only permanently denied permissions open
     * the app-settings dialog.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            //部分权限被拒绝，并勾选了“禁止后不再询问”
            //跳转权限界面
            new AppSettingsDialog.Builder(this).build().show();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /************************************************广点通广告回调*********************************************************/

    /**
     * 插屏广告加载完毕，展示广告
     */
    @Override
    public void onADReceive() {
        // Shown right after it is received. For pattern type 2 the media listener is attached
        // first, so the video callbacks below arrive.
        AdTracker(2, 2, 1);
        if (iad.getAdPatternType() == 2) { // 视频二次提示窗方案
            iad.setMediaListener(this);
        }
        iad.showAsPopupWindow();
        Log.d("mrs", "eCPMLevel = " + iad.getECPMLevel());
    }

    @Override
    public void onNoAD(AdError adError) {
        // Only logs and reports the failure. No retry is made, so no interstitial appears until a
        // later back press calls loadAD again.
        AdTracker(2, 2, 2);
        Log.d("mrs", "===========onNoAD==========" + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * 视频缓存成功
     */
    @Override
    public void onVideoCached() {
        Log.d("mrs", "onVideoCached");

    }

    /**
     * 插屏广告打开
     */
    @Override
    public void onADOpened() {
        // AutoSize adaptation is cancelled while the interstitial is open and restored in
        // onADClosed.
        AdTracker(2, 2, 5);
        Log.d("mrs", "onVideoCached");
        AutoSize.cancelAdapt(this);

    }

    /**
     * 插屏广告页面曝光
     */
    @Override
    public void onADExposure() {
        Log.d("mrs", "onADExposure");
    }

    /**
     * 插屏广告点击回调
     */
    @Override
    public void onADClicked() {
        AdTracker(2, 2, 9);
        // getExt is called once for the null check and again to read clickUrl. When it returns
        // null, an empty string is logged.
        Object clickUrl = iad.getExt() != null ? iad.getExt().get("clickUrl") : "";
        Log.d("mrs", "onADClicked : " + clickUrl);
        initGDTExpressAd(false);
    }

    /**
     * 插屏广告展示后离开当前app会调用此回调
     */
    @Override
    public void onADLeftApplication() {
        Log.d("mrs", "onADLeftApplication");
    }

    /**
     * 插屏广告关闭回调
     */
    @Override
    public void onADClosed() {
        // The instance is rebuilt without loading after close, matching the click path. The next
        // back press then loads it.
        AdTracker(2, 2, 7);
        Log.d("mrs", "onADClosed");
        initGDTExpressAd(false);
        AutoSize.autoConvertDensityOfGlobal(this);
    }

    /**
     * 视频准备就绪
     */
    @Override
    public void onVideoInit() {
        Log.d("mrs", "onVideoInit");
    }

    /**
     * 视频开始加载
     */
    @Override
    public void onVideoLoading() {
        Log.d("mrs", "onVideoLoading");
    }

    /**
     * 视频开始播放
     */
    @Override
    public void onVideoStart() {

    }

    /**
     * 视频暂停
     */
    @Override
    public void onVideoPause() {
    }

    /**
     * 播放完成
     */
    @Override
    public void onVideoComplete() {
        Log.d("mrs", "onVideoComplete");
    }


    /**
     * 视频就绪
     *
     * @param videoDuration 视频播放时间
     */
    @Override
    public void onVideoReady(long videoDuration) {
    }

    /**
     * 视频出错时回调
     *
     * @param adError
     */
    @Override
    public void onVideoError(AdError adError) {
        Log.d("mrs", "onVideoError, code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
    }

    /**
     * 内容层即将打开
     */
    @Override
    public void onVideoPageOpen() {
        Log.d("mrs", "onVideoPageOpen");
    }

    /**
     * 内容层关闭
     */
    @Override
    public void onVideoPageClose() {
        Log.d("mrs", "onVideoPageClose");
    }
    /************************************************广点通广告回调*********************************************************/

    /************************************************APP状态监听*********************************************************/

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(MainActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(MainActivity.this);
    }


    /**
     * 显示后台开屏
     */
    public void showSplash() {
        // Can be called from the AppStatus thread. The check and the clear of the volatile flag
        // mean one background-to-foreground transition leads to at most one splash request.
        if (!isStartSplash) {
            return;
        }
        isStartSplash = false;

        Log.d("mrs", "-----------------前台--------------" + currentTimes);
        // One camera notification skips exactly one splash. The flag is cleared so the following
        // return from the background shows the splash again.
        if (isOpenCamera) {
            isOpenCamera = false;
        } else {
            //延迟打开开屏页
            handler.sendEmptyMessageDelayed(MSG_SPLASH, 500);
        }
    }


    /**
     * SPLASH ID
     */
    private static final int MSG_SPLASH = 2;

    /**
     * Polls the process state about once a second. A background observation sets isStartSplash,
     * and the next foreground observation triggers showSplash, unless the stored isScreenActivity
     * preference is true.
     */
    private class AppStatus implements Runnable {
        @Override
        public void run() {
            // Resetting stop at startup lets the loop run until onDestroy sets it again.
            stop = false;
            while (!stop) {
                try {
                    if (appOnForeground()) {
                        // When isScreenActivity is stored as true, the foreground is noted but no
                        // splash is requested, so isStartSplash stays set.
                        if ((Boolean) SPUtil.get(MainActivity.this, "isScreenActivity", false)) {
                            isAppFrondesk = false;
                            Log.d("mrsad", "-----------------我进来了--------------");
                        } else {
                            Log.d("mrsad", "-----------------前台--------------");
                            isAppFrondesk = false;
                            if (isStartSplash) {
                                showSplash();
                            }
                        }


                    } else {
                        /* 开屏广告启动标识位 */
                        isStartSplash = true;
                        // Exceptions from either step are printed, and the loop carries on to the
                        // sleep and the next poll.
                        Log.d("mrsad", "-----------------后台--------------");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Set once when the activity is constructed and only used in the showSplash log line.
     */
    private long currentTimes = System.currentTimeMillis();

    /**
     * Created as a field during construction on the main thread, so it is bound to the main
     * looper, and startActivity and finish run there even when showSplash was called from the
     * background thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SPLASH:
                    synchronized (this) {
                        // Clears any other queued splash message, then replaces this activity with
                        // SplashActivity by starting it and finishing here.
                        removeMessages(MSG_SPLASH);
                        Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                        startActivity(intent);
                            isStartSplash = false;
                        finish();
                    }


                    break;
            }
        }
    };


    /**
     * Seeds one sample record on the first launch only. initTime has already turned the stored
     * default of 1 into 2, so "times == 2" is true on that first launch. On the second launch 3 is
     * read and nothing is inserted.
     */
    private void initCount() {
        int times = (Integer) SPUtil.get(this, "times", 1);
        Log.d("查询的数据", "times="+times);

        if (times == 2) {
            insertCount();
        }
    }

    /**
     * Builds a separate SQLCreate on the same "Compile" table as the field instance and inserts
     * one record with fixed text, a fixed date, the first background colour, a stick value of "0"
     * and the current time as its creation date.
     */
    private void insertCount() {
        SQLCreate sqlCreate = new SQLCreate(this, "Compile");
        CompileData compileData1 = new CompileData();
        compileData1.bgcolor = Constents.BgColor[0];
        compileData1.stick = "0";
        compileData1.remark = "离今年结束";
        compileData1.date = "2021-01-01";
        compileData1.headline = "新年";
        compileData1.bg_path = "";
        compileData1.type = "其他";
        compileData1.createDate = new Date();
        sqlCreate.Insert(compileData1);
    }


    /**
     * 判断appOnForeground
     *
     * @return appOnForeground
     */
    private boolean appOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        // A null process list counts as being in the background, which makes AppStatus set
        // isStartSplash.
        if (appProcesses == null) {
            return false;
        }

        // Only the process named after the package, and only at IMPORTANCE_FOREGROUND, counts.
        // Other processes of the app or lower importance levels return false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /************************************************APP状态监听*********************************************************/

    @Override
    protected void onDestroy() {
        // Setting stop ends the AppStatus loop after its current sleep, and the ad objects are
        // destroyed only if they were ever created.
        super.onDestroy();
        // The refresh timer, the AppStatus loop, both ad instances and the EventBus registration
        // made in onCreate are released when the activity is destroyed.
        timer.cancel();
        stop = true;
        Hs.clear(this);
        if (mTTAd != null) {
            mTTAd.destroy();
        }

        if (iad != null) {
            iad.destroy();
        }
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
    }


    /**
     * Runs on the main thread through EventBus. Only the exact message "isOpenCamera" changes
     * state, and all others are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        Log.d("eventbus", eventMessage.getMessage());
        if (eventMessage.getMessage().equals("isOpenCamera")) {
            isOpenCamera = true;
        }
    }



    /**
     * Each call sends one event through AdHttpHolder.init, with the app name, version, device and
     * Android IDs, push channel, package name and current time, plus the three numbers given by
     * the caller. The first number is 3 in the TTNativeExpressAd callbacks and 2 in the
     * UnifiedInterstitialAD callbacks.
     */
    public void AdTracker(int type_ad, int type_ad_flat, int type_ad_event) {
        AdHttpHolder.init(
                this,
                "YOUR_STATS_APP_ID",
                System.currentTimeMillis(),
                AppUtils.getAppName(this),
                AppUtils.getVersionName(this),
                AppUtils.getDevicedId(this),
                AppContentUtil.getAndroidId(this),
                PushAgent.getInstance(this).getMessageChannel(),
                AppUtils. getPackageName(this),

                type_ad,
                type_ad_flat,
                type_ad_event);
    }
}
