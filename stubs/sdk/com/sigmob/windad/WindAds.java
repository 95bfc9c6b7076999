// Stand-in for the SigMob ad SDK's WindAds: startWithOptions always succeeds.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {

    private static final WindAds INSTANCE = new WindAds();

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public void startWithOptions(Context context, WindAdOptions options) {
    }
}
