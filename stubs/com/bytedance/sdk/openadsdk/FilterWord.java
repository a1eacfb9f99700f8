// Stand-in for the Pangle ad SDK (not served for this build): a dislike reason.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private String name;

    /**
     * Always null here, since nothing sets name; the SDK fills it.
     */
    public String getName() {
        return name;
    }
}
