/*
 * Singleton wrapper around the mobads SDK for reward and interstitial ads. doInit configures and
 * initializes the SDK; each start method then builds a new ad object, loads it, shows it once it
 * is ready and reports the outcome to the one AdCallBack that AdManager installs before each
 * start. The callback field and the current ad fields are shared by all calls, and each ad field
 * is cleared when its ad closes.
 */
package com.galrovel.adplatformproject.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.galrovel.adplatformproject.http.EventBean;

public class BdAdManager {

    private static String TAG="xyc";
    /**
     * Read when each result arrives, not when the ad starts, so results go to whichever callback
     * was set last; null drops them.
     */
    private AdCallBack adCallBack;
    private RewardVideoAd rewardVideoAd;
    private BaiduNativeManager mBaiduNativeManager;
    private ExpressInterstitialAd expressInterstitialAd;
    private SplashAd splashAd;

    private BdAdManager() {

    }

    private static class BdAdManagerHolder {
        public static final BdAdManager instance = new BdAdManager();
    }

    public static BdAdManager getInstance() {
        return BdAdManagerHolder.instance;
    }

    public void setAdCallBack(AdCallBack adCallBack){
        this.adCallBack=adCallBack;
    }
   /**
    * Builds the config from the app name and bdAppId, registers a listener that only logs the init
    * result, and initializes; an init failure is logged and nothing here blocks later ad requests.
    */
   public void doInit(Context context) {
       BDAdConfig.Builder builder=new BDAdConfig.Builder().setAppName(AdPosConfig.appName).setAppsid(AdPosConfig.bdAppId);
       builder.setDialogParams(new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(0).build());
       builder.setDebug(false);
       builder.setWXAppid("");
       builder.setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
           @Override
           public void success() {

               Log.d("xyc", "success: SDK初始化成功");
               Log.e("MobadsApplication", "SDK初始化成功");
           }

           @Override
           public void fail() {
               Log.d("xyc", "fail: SDK初始化失败");
           }
       });
       builder.build(context).init();
       // Four permission flags are set to true after init has been called.
       MobadsPermissionSettings.setPermissionReadDeviceID(true);
       MobadsPermissionSettings.setPermissionLocation(true);
       MobadsPermissionSettings.setPermissionStorage(true);
       MobadsPermissionSettings.setPermissionAppList(true);
   }

    public void startRewardAd(Activity activity) {
        // A new ad object is created on every call and replaces the previous one in the field. Its
        // listener reaches it through the holder, so an earlier call still shows its own ad.
        final RewardVideoAd[] ad = new RewardVideoAd[1];
        rewardVideoAd = ad[0] = new RewardVideoAd(activity,AdPosConfig.bdJiLiAdPos, new RewardVideoAd.RewardVideoAdListener() {
            // Per-ad flag starting false; the last onRewardVerify value decides the close result,
            // so true followed by false ends in a failure.
            boolean isReward = false;

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose(float playscale) {
                // Success is reported on close once the reward was verified; a skipped video is a
                // failure. Type 1 matches AdManager's reward type.
                rewardVideoAd = null;
                // With no callback set, the close only clears the field.
                if (adCallBack!=null){
                    if (!isReward) {
                        adCallBack.onShowAdFailed("未获得奖励");
                        return;
                    }
                    EventBean eventBean=new EventBean();
                    eventBean.setAdTypeValue(1);
                    adCallBack.onShowAdSuccess(eventBean);
                }
            }

            @Override
            public void onAdFailed(String reason) {
                if (adCallBack!=null){
                    // A load failure passes the SDK's reason text straight through.
                    adCallBack.onShowAdFailed(reason);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download reports a failure with no reason text.
                if (adCallBack!=null){
                    adCallBack.onShowAdFailed("");
                }
            }


            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads.
                ad[0].show();
            }

            @Override
            public void playCompletion() {

            }

            @Override
            public void onAdSkip(float playscale) {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                isReward = rewardVerify;
            }
        });
        // Only loading starts here; showing waits for onAdLoaded.
        rewardVideoAd.load();
    }

    /**
     * Creates, loads and shows an interstitial; ad keeps this call's object, so its listener shows
     * it even after a later call replaces the field.
     */
    public void startInsertAd(Activity activity){
        expressInterstitialAd = new ExpressInterstitialAd(activity, AdPosConfig.bdInsertAdPos);
        final ExpressInterstitialAd ad = expressInterstitialAd;
        expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                 // Shown as soon as it is cached, with no separate show call from AdManager.
                 ad.show(activity);
            }

            @Override
            public void onAdCacheFailed() {
                if (adCallBack!=null){
                    adCallBack.onShowAdFailed("广告缓存失败");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onADExposed() {

            }

            @Override
            public void onADExposureFailed() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
              expressInterstitialAd = null;
              // Success is reported only when the ad closes, with eCpm 0 and type 4, the value
              // AdManager uses for interstitials.
              if (adCallBack!=null){
                  EventBean bean=new EventBean();
                  bean.seteCpm(0.0f);
                  bean.setAdTypeValue(4);
                  adCallBack.onShowAdSuccess(bean);
              }
            }

            @Override
            public void onAdFailed(int errorCode,String reason) {
                Log.d(TAG, "onAdFailed: error="+reason);
                if (adCallBack!=null){
                    adCallBack.onShowAdFailed(reason);
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                // No fill is reported as a failure with the SDK's message.
                if (adCallBack!=null){
                    adCallBack.onShowAdFailed(msg);
                }
            }

            @Override
            public void onADLoaded() {

            }

            @Override
            public void onVideoDownloadFailed() {
                if (adCallBack!=null){
                    adCallBack.onShowAdFailed("广告加载失败");
                }
            }
        });
        // Results reach the listener registered above.
        expressInterstitialAd.load();
    }


}
