// Stand-in for the Ks ad SDK's SdkConfig: holds the init callback; the other builder settings are accepted and ignored.
package com.kwad.sdk.api;

public class SdkConfig {

    final KsInitCallback initCallback;

    private SdkConfig(Builder builder) {
        initCallback = builder.initCallback;
    }

    public static class Builder {
        private KsInitCallback initCallback;

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            initCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
