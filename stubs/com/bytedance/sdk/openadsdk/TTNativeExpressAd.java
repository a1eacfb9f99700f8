// Stand-in for the Pangle ad SDK (not served for this build): one blank express ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {
    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private AdInteractionListener listener;
    private View view;

    public TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public void setExpressInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener l) {
    }

    public List<FilterWord> getFilterWords() {
        return new ArrayList<>();
    }

    public void setDislikeDialog(Dialog dialog) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback cb) {
    }

    /**
     * Reports success at once with a blank 300 by 300 view; the SDK renders real ad content.
     */
    public void render() {
        view = new View(context);
        if (listener != null) listener.onRenderSuccess(view, 300, 300);
    }

    /**
     * Only fires onAdShow; nothing appears on screen, unlike the SDK.
     */
    public void showInteractionExpressAd(Activity activity) {
        if (listener != null) listener.onAdShow(view, getInteractionType());
    }

    public void destroy() {
        listener = null;
        view = null;
    }
}
