/*
 * Stand-in for the ad SDK's global settings of its Pangle (Mobrain) adapter
 * (com.tornerel.ads.mediation.networkconfig). No Pangle network is in this build: the settings
 * are only held.
 */
package com.tornerel.ads.mediation.networkconfig;

public class MobrainGlobalConfig {
    private final boolean mPanglePaid;
    private final int mPangleTitleBarTheme;
    private final boolean mAllowPangleShowNotify;
    private final boolean mAllowPangleShowPageWhenScreenLock;

    private MobrainGlobalConfig(Builder builder) {
        mPanglePaid = builder.mPanglePaid;
        mPangleTitleBarTheme = builder.mPangleTitleBarTheme;
        mAllowPangleShowNotify = builder.mAllowPangleShowNotify;
        mAllowPangleShowPageWhenScreenLock = builder.mAllowPangleShowPageWhenScreenLock;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean mPanglePaid;
        private int mPangleTitleBarTheme;
        private boolean mAllowPangleShowNotify;
        private boolean mAllowPangleShowPageWhenScreenLock;

        public Builder isPanglePaid(boolean paid) {
            mPanglePaid = paid;
            return this;
        }

        public Builder setPangleTitleBarTheme(int theme) {
            mPangleTitleBarTheme = theme;
            return this;
        }

        public Builder allowPangleShowNotify(boolean allow) {
            mAllowPangleShowNotify = allow;
            return this;
        }

        public Builder allowPangleShowPageWhenScreenLock(boolean allow) {
            mAllowPangleShowPageWhenScreenLock = allow;
            return this;
        }

        public MobrainGlobalConfig build() {
            return new MobrainGlobalConfig(this);
        }
    }
}
