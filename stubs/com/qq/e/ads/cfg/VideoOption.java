// Stand-in for the GDT ad SDK (not served for this build): video ad options.
package com.qq.e.ads.cfg;

public class VideoOption {
    private int autoPlayPolicy = 1;

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public static class Builder {
        private final VideoOption option = new VideoOption();

        /**
         * Ignores its argument, as setDetailPageMuted does; the SDK's builder keeps both values.
         */
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
