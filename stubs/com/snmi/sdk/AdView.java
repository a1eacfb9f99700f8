// Stand-in for the snmi ad SDK (not served for this build): an empty banner view.
package com.snmi.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(BannerListener l) {
        if (l != null) l.bannerShown("blank-" + getId());
    }
}
