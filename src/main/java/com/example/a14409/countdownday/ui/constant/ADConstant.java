/*
 * Fixed string ids for an ad app and three ad slots: banner, lock screen and start screen.
 */
package com.example.a14409.countdownday.ui.constant;

public class ADConstant {
    public static final String APPID = "YOUR_AD_APP_ID";
    public static final String BANNER_ONE = "YOUR_BANNER_ONE_ID";
    public static final String SCREEN_LOCK = "YOUR_SCREEN_LOCK_ID";
    public static final String START_SCREEN = "YOUR_START_SCREEN_ID";
}
