/*
 * Stand-in for the ad SDK's feed list settings of its Pangle (Mobrain) adapter
 * (com.tornerel.ads.mediation.networkconfig). No Pangle network is in this build.
 */
package com.tornerel.ads.mediation.networkconfig;

public class MobrainExpressFeedListConfig {

    private MobrainExpressFeedListConfig() {
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        public MobrainExpressFeedListConfig build() {
            return new MobrainExpressFeedListConfig();
        }
    }
}
