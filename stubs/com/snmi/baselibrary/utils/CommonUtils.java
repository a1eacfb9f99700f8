// Stand-in for the snmi base library's CommonUtils: one-time privacy policy consent dialog.
package com.snmi.baselibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class CommonUtils {
    public interface OnClick {
        void onLeftClick();

        void onRight();
    }

    public static void startPrivacyDialog(Activity activity, final OnClick onClick) {
        final SharedPreferences sp = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (sp.getBoolean("agreed", false)) {
            onClick.onRight();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》后继续使用本应用。")
                .setCancelable(false)
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onClick.onLeftClick();
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        sp.edit().putBoolean("agreed", true).apply();
                        onClick.onRight();
                    }
                })
                .show();
    }
}
