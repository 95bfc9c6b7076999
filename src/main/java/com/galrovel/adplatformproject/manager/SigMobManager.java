/*
 * Wraps the Sigmob SDK behind one shared instance that loads reward videos and interstitials,
 * shows them at once, and reports each outcome to a single AdCallBack. init must run once before
 * either start method. Each start call builds a fresh request and ad object, and its anonymous
 * listener drives the rest: a load success shows the ad, and close or error callbacks become
 * onShowAdSuccess with an EventBean or onShowAdFailed with a message. The callback field is read
 * when those events fire, not when the ad starts, so whichever callback is set at that moment gets
 * the result.
 */
package com.galrovel.adplatformproject.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.galrovel.adplatformproject.http.EventBean;
import com.galrovel.adplatformproject.views.ViewLoading;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Sigmob
 */
public class SigMobManager {
    /**
     * Shared by every ad this manager starts. Each listener null-checks it, so with no callback
     * set, results are dropped without notice.
     */
    private AdCallBack adCallBack;

    /**
     * Holder idiom: the instance is created when SigMobManagerHolder is first loaded, on the first
     * getInstance call, which the JVM does once and thread-safely.
     */
    public static SigMobManager getInstance() {
        return SigMobManagerHolder.instance;
    }

    private SigMobManager() {
    }

    public void setAdCallBack(AdCallBack adCallBack) {
        this.adCallBack = adCallBack;
    }

    /**
     * Key handed to WindAdOptions in init; the reward and interstitial requests do not use it
     * directly.
     */
    private static final String appKey = "YOUR_SIGMOB_APP_KEY";


    //初始化
    public void init(Context context) {
        // Must run before startRewardAd or startInsertAd so the SDK is started when their requests
        // load.
        WindAds.sharedAds().startWithOptions(context,
                new WindAdOptions("", appKey));

    }

    /**
     * 激励广告加载
     */
    public void startRewardAd(Activity activity) {
        Map<String, Object> options = new HashMap<String, Object>();
        // The current time in milliseconds is used as the user id, so two calls in the same
        // millisecond send the same id.
        options.put("user_id", String.valueOf(System.currentTimeMillis()));

        // Posted to the UI thread because startRewardAd may be called from any thread; load
        // success, load error and play error each post the matching dismiss.
        activity.runOnUiThread(() -> {
                    ViewLoading.show(activity);
                }
        );

        WindRewardAdRequest request = new WindRewardAdRequest("", "12ad32131", options);
        WindRewardVideoAd windRewardedVideoAd = new WindRewardVideoAd(request);

        windRewardedVideoAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            // One flag per listener, and so per ad: set only by onRewardAdRewarded and read in
            // onRewardAdClosed to pick success or failure.
            boolean isReward = false;

            @Override
            public void onRewardAdLoadSuccess(String placementId) {


                activity.runOnUiThread(() -> {
                            ViewLoading.dismiss(activity);
                        }
                );



                //广告加载成功回调

                //调用广告播放接口，来显示广告
                HashMap<String, String> options = new HashMap<String, String>();
                options.put("scene_id", placementId);
                options.put("scene_desc", "红包抽奖");
                // Shown straight from the load callback, so the ad plays as soon as it loads; the
                // placement id from the SDK is reused as the scene id.
                windRewardedVideoAd.show(options);
            }

            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {

                //用于广告预加载成功

            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                //用于给广告播放开始回调

            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                //用于给广告播放结束回调

            }

            @Override
            public void onRewardAdClicked(String placementId) {
                //用于给用户点击时回调

            }

            @Override
            public void onRewardAdClosed(String placementId) {

                // Success is reported on close once onRewardAdRewarded fired; otherwise it is a
                // failure. eCpm is always 0 here, and type 1 marks a reward ad.
                if (adCallBack != null) {
                    if (!isReward) {
                        adCallBack.onShowAdFailed("未获得奖励");
                        return;
                    }
                    EventBean event = new EventBean();
                    event.seteCpm(0);
                    event.setAdPosId(placementId);
                    event.setAdTypeValue(1);
                    adCallBack.onShowAdSuccess(event);
                }
                //用于通知广告已经关闭
            }

            @Override
            public void onRewardAdLoadError(WindAdError error, String placementId) {

                activity.runOnUiThread(() -> {
                            ViewLoading.dismiss(activity);
                        }
                );
                if (adCallBack != null) {
                    // The load failure reaches the caller as onShowAdFailed with the SDK's error
                    // message.
                    adCallBack.onShowAdFailed(error.getMessage());
                }
                //用于广告加载出错回调
                Log.d("xyc", "onRewardAdLoadError: error=" + error);
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {

                //用于广告预加载失败

            }

            @Override
            public void onRewardAdPlayError(WindAdError error, String placementId) {
                activity.runOnUiThread(() -> {
                            ViewLoading.dismiss(activity);
                        }
                );
                if (adCallBack != null) {
                    adCallBack.onShowAdFailed(error.getMessage());
                }
                //用于广告播放错误回调
                Log.d("xyc", "onRewardAdPlayError: error=" + error);
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId) {
                //用于通知用户达到激励条件
                isReward = true;

            }
        });
        // Only loading starts here; showing happens in onRewardAdLoadSuccess, so the method
        // returns before any result arrives.
        windRewardedVideoAd.loadAd();
    }

    /**
     * 插页
     */
    public void startInsertAd(Activity activity) {

        Map<String, Object> options = new HashMap<String, Object>();
        String userId = String.valueOf(System.currentTimeMillis());
        // The same timestamp string is used both as the user_id option and as the request's second
        // argument.
        options.put("user_id", userId);

        WindNewInterstitialAdRequest windNewInterstitialAdRequest = new WindNewInterstitialAdRequest("", userId, options);
        WindNewInterstitialAd windInterstitialAd = new WindNewInterstitialAd(windNewInterstitialAdRequest);
        windInterstitialAd.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                HashMap<String, String> options = new HashMap<>();
                options.put("scene_id", "121234");
                options.put("scene_desc", "转盘抽奖");
                // Shown as soon as it loads, with fixed scene values.
                windInterstitialAd.show(options);
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {

            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {

            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                if (adCallBack != null) {
                    // Load errors and show errors both end as onShowAdFailed with the SDK message.
                    adCallBack.onShowAdFailed(error.getMessage());
                }
            }

            @Override
            public void onInterstitialAdShow(String placementId) {

            }

            @Override
            public void onInterstitialAdClicked(String placementId) {

            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                // Unlike the reward path, every close counts as success, with eCpm 0 and type
                // value 4 for an interstitial.
                if (adCallBack != null) {
                    EventBean event = new EventBean();
                    event.seteCpm(0);
                    event.setAdPosId(placementId);
                    event.setAdTypeValue(4);
                    adCallBack.onShowAdSuccess(event);
                }
            }

            @Override
            public void onInterstitialAdShowError(WindAdError error, String placementId) {
                if (adCallBack != null) {
                    adCallBack.onShowAdFailed(error.getMessage());
                }
            }

        });
        windInterstitialAd.loadAd();
    }


    private static class SigMobManagerHolder {
        public final static SigMobManager instance = new SigMobManager();
    }
}
