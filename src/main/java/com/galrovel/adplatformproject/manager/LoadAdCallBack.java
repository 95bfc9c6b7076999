package com.galrovel.adplatformproject.manager;

/**
 * Success carries only the ad type value, unlike AdCallBack's EventBean.
 */
public interface LoadAdCallBack {
    public void onShowAdFailed(String msg);
    public void onShowAdSuccess(int adTypeValue);
}
