package com.galrovel.adplatformproject.manager;

/**
 * Success carries only an int position id, unlike AdCallBack's EventBean.
 */
public interface LoadAdCallBack {
    public void onShowAdFailed(String msg);
    public void onShowAdSuccess(int positionId);
}
