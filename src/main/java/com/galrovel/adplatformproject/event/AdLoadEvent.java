package com.galrovel.adplatformproject.event;

/**
 * Posted on the default EventBus by AdManager: the ad type and 1 for shown, 2 for failed.
 */
public class AdLoadEvent {
    private int adTypeValue;
    private int adLoadState;

    public int getAdTypeValue() {
        return adTypeValue;
    }

    public void setAdTypeValue(int adTypeValue) {
        this.adTypeValue = adTypeValue;
    }

    public int getAdLoadState() {
        return adLoadState;
    }

    public void setAdLoadState(int adLoadState) {
        this.adLoadState = adLoadState;
    }
}
