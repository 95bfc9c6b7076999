// Stand-in for the Baidu ad SDK's SplashAd: only the type, as BdAdManager declares a field of it and calls nothing.
package com.baidu.mobads.sdk.api;

public class SplashAd {
}
