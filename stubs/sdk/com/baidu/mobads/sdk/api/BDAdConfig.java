// Stand-in for the Baidu ad SDK's BDAdConfig: init always succeeds and tells the init listener.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import stub.Stubs;

public class BDAdConfig {

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private final BDAdInitListener initListener;

    private BDAdConfig(BDAdInitListener initListener) {
        this.initListener = initListener;
    }

    /** Posts success() to the init listener, if one was set. */
    public void init() {
        if (initListener != null) {
            Stubs.post(initListener::success);
        }
    }

    public static class Builder {
        private BDAdInitListener initListener;

        /**
         * Every setter but the init listener's ignores its argument here. The Baidu SDK's builder
         * applies these settings when it initialises.
         */
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams dialogParams) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(initListener);
        }
    }
}
