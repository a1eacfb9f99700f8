// Stand-in for the GDT ad SDK (not served for this build): one blank interstitial ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;

import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD {
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private boolean loaded, open;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Succeeds at once and never calls onNoAD; the SDK loads over the network.
     */
    public void loadAD() {
        loaded = true;
        if (listener != null) listener.onADReceive();
    }

    public int getAdPatternType() {
        return 1;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener l) {
    }

    /**
     * Only fires the callbacks; no popup appears, unlike the SDK.
     */
    public void showAsPopupWindow() {
        if (!loaded || open) return;
        open = true;
        if (listener != null) {
            listener.onADOpened();
            listener.onADExposure();
        }
    }

    public int getECPMLevel() {
        return -1;
    }

    public Map<String, Object> getExt() {
        Map<String, Object> ext = new HashMap<>();
        ext.put("posId", posId);
        return ext;
    }

    public void close() {
        if (!open) return;
        open = false;
        if (listener != null) listener.onADClosed();
    }

    public void destroy() {
        listener = null;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }
}
