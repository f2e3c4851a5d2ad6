package com.heytap.msp.mobad.api;

/**
 * Stand-in for Oppo's ad SDK (an ad service that can't be had): the init settings.
 */
public class InitParams {
    public final boolean debug;

    private InitParams(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(debug);
        }
    }
}
