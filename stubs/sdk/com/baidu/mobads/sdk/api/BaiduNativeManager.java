// Stand-in for the Baidu ad SDK's BaiduNativeManager: only the type, as BdAdManager declares a field of it and calls nothing.
package com.baidu.mobads.sdk.api;

public class BaiduNativeManager {
}
