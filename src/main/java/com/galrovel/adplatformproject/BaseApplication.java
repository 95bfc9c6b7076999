package com.galrovel.adplatformproject;

import android.app.Application;

/**
 * The running application, for code that has no Context of its own.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
