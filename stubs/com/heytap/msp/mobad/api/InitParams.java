package com.heytap.msp.mobad.api;

/**
 * Stand-in for the ad service's init parameters. The stand-in manager reads none of them.
 */
public class InitParams {

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
