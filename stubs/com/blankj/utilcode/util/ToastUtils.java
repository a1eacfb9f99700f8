// Stand-in for utilcode's ToastUtils: shows a short toast with the app context.
package com.blankj.utilcode.util;

import android.widget.Toast;

public class ToastUtils {
    /**
     * Shows the toast on the calling thread; the library posts to the main thread and cancels the
     * previous toast.
     */
    public static void showShort(CharSequence text) {
        Toast.makeText(SPStaticUtils.app(), text, Toast.LENGTH_SHORT).show();
    }
}
