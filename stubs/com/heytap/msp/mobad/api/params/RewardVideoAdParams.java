package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the ad service's reward video load parameters. The stand-in ads fill at once and
 * read none of them.
 */
public class RewardVideoAdParams {

    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
