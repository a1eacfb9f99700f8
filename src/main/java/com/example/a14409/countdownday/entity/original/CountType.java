/*
 * Two count styles, each with a Chinese label for pickers. The choice is read and written through
 * SPUtil with the application context, so it works without an Activity.
 */
package com.example.a14409.countdownday.entity.original;

import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.utils.SPUtil;

/**
 * How a count is shown: days only, or days with hours, minutes and seconds. The chosen one is
 * stored by name under "count_type".
 */
public enum CountType {
    ONLY_DAY("仅天数"), DAY_TIME("天时分秒");

    public final String label;

    CountType(String label) {
        this.label = label;
    }

    public static String getSp() {
        // Returns the stored constant name, or "DAY_TIME" when nothing was saved; callers turn it
        // back into a constant with valueOf.
        return (String) SPUtil.get(MyApplication.getAppContext(), "count_type", DAY_TIME.name());
    }

    public static void setSp(CountType type) {
        SPUtil.put(MyApplication.getAppContext(), "count_type", type.name());
    }
}
