/*
 * Reads a colour string from the settings and applies it as a view's background.
 */
package com.example.a14409.countdownday.utils;

import android.graphics.Color;
import android.view.View;

public class ViewUtils {
    /** Paints the view with the theme colour chosen in More ("theme", white by default). */
    public static void setBg(View view) {
        // Color.parseColor throws IllegalArgumentException when the stored text is not a colour it
        // recognises.
        view.setBackgroundColor(Color.parseColor((String) SPUtil.get(view.getContext(), "theme", "#FFFFFF")));
    }
}
