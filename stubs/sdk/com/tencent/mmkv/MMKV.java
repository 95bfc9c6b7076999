// Stand-in for the MMKV key-value store: backed by the application's SharedPreferences file "mmkv.default", so values survive a restart.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Before initialize, the null context throws NullPointerException here, whereas MMKV itself
     * throws IllegalStateException asking for initialize.
     */
    public static MMKV defaultMMKV() {
        return new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public void encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void encode(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public void encode(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
