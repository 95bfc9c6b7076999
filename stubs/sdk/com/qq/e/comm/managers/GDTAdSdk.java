// Stand-in for the Union ad SDK's GDTAdSdk: init is recorded, start always succeeds on the main thread.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.StubEnv;

import stub.Stubs;

public class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        Stubs.post(listener::onStartSuccess);
    }
}
