/* Stand-in for the ad SDK's audience segment (com.tornerel.ads.core.api.segment). */
package com.tornerel.ads.core.api.segment;

public class Segment {
    private final String mChannel;

    private Segment(String channel) {
        mChannel = channel;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private String mChannel;

        public Builder setChannel(String channel) {
            mChannel = channel;
            return this;
        }

        public Segment build() {
            return new Segment(mChannel);
        }
    }
}
