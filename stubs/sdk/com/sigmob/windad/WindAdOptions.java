// Stand-in for the SigMob ad SDK's WindAdOptions: app id and app key, accepted and ignored.
package com.sigmob.windad;

public class WindAdOptions {

    public WindAdOptions(String appId, String appKey) {
    }
}
