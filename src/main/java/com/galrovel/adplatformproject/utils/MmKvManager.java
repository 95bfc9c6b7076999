package com.galrovel.adplatformproject.utils;

import com.galrovel.adplatformproject.BaseApplication;
import com.tencent.mmkv.MMKV;

/**
 * Single holder of the default MMKV instance.
 */
public class MmKvManager {

    MMKV kv;

    /**
     * initialize must come before defaultMMKV, and it needs BaseApplication.getInstance() to be
     * set, so the first getInstance call has to follow application start.
     */
    private MmKvManager() {
        MMKV.initialize(BaseApplication.getInstance());
        kv = MMKV.defaultMMKV();
    }

    /**
     * Class initialization runs once, so only one instance is created, lazily on the first
     * getInstance call.
     */
    private static class SingleTonHolder {
        private static MmKvManager mInstance = new MmKvManager();
    }

    public static MmKvManager getInstance() {
        return SingleTonHolder.mInstance;
    }

    /**
     * 保存关卡
     */
    public void setGkCount(int currentLevel) {
        // Uses the same "gk_count" key that getGkCount reads.
        setInt("gk_count", currentLevel);
    }

    /**
     * 获取关卡
     *
     * @return
     */
    public int getGkCount() {
        return getIntData("gk_count");
    }

    /**
     * 保存bool
     *
     * @param key
     * @param value
     */
    public void setBoolean(String key, boolean value) {
        kv.encode(key, value);
    }

    /**
     * 保存int
     *
     * @param key
     * @param data
     */
    public void setInt(String key, int data) {
        kv.encode(key, data);
    }

    /**
     * 保存String
     *
     * @param key
     * @param data
     */
    public void setString(String key, String data) {
        kv.encode(key, data);
    }

    /**
     * 获取string
     *
     * @param key
     */
    public String getStringData(String key) {
        return kv.decodeString(key);
    }

    /**
     * 获取int
     *
     * @param key
     */
    public Integer getIntData(String key) {
        // A missing key gives 0, so the boxed result is never null.
        return kv.decodeInt(key, 0);
    }

    /**
     * 获取bool
     *
     * @param key
     */
    public boolean getBoolean(String key) {
        // A missing key gives false.
        return kv.decodeBool(key, false);
    }


}
