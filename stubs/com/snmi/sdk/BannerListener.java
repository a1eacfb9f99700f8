// Stand-in for the snmi ad SDK (not served for this build): banner callbacks.
package com.snmi.sdk;

public interface BannerListener {
    void bannerClosed();

    void bannerShown(String arg0);

    void adpageClosed();

    void qtClicked(String arg0);

    void bannerClicked();

    void noAdFound();
}
