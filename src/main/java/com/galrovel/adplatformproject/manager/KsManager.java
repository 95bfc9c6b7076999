/*
 * Initializes KsAdSDK once, then loads and shows rewarded video, interstitial and feed ads for a
 * given Activity, reporting each outcome through one shared AdCallBack. Each start method builds a
 * KsScene from an AdPosConfig position and returns early when KsAdSDK has no load manager. It then
 * requests ads and passes the first one returned to a private show method, which sets the listener
 * and displays the ad. The reward and interstitial paths put up a loading overlay before the
 * request and take it down on load or error. Success always carries eCpm 0 and an ad type value,
 * and the revenue toasts use a number from DataUtils rather than from the ad.
 */
package com.galrovel.adplatformproject.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.galrovel.adplatformproject.BaseApplication;
import com.galrovel.adplatformproject.R;
import com.galrovel.adplatformproject.http.EventBean;
import com.galrovel.adplatformproject.utils.DataUtils;
import com.galrovel.adplatformproject.utils.UiUtils;
import com.galrovel.adplatformproject.views.ViewLoading;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

public class KsManager {

    private static String TAG = "xyc";
    /**
     * One receiver for all ad types, null-checked before every use and read only when an event
     * fires.
     */
    private AdCallBack adCallBack;

    private KsManager() {
    }

    /**
     * The holder class loads on the first call, so the instance is created lazily and only once.
     */
    public static KsManager getInstance() {
        return KsManagerHolder.instance;
    }

    private static class KsManagerHolder {
        public static final KsManager instance = new KsManager();
    }

    public void setAdCallBack(AdCallBack adCallBack) {
        this.adCallBack = adCallBack;
    }

    /**
     * Static and volatile, so every thread sees the same value. It is set before KsAdSDK.init and
     * never cleared, even when onFail runs, so later calls do not retry a failed init.
     */
    private static volatile boolean sHasInit;

    public void doSDKInit(Context context) {
        if (sHasInit) {
            return;
        }
        sHasInit = true;
        // Taken before init so the success log shows elapsed milliseconds: start at 1000 and
        // succeed at 1350, and it logs 350.
        final long startTime = System.currentTimeMillis();
        // The app name comes from the application's resources through BaseApplication, not from
        // the context argument.
        String appName = BaseApplication.getInstance().getResources().getString(R.string.app_name);
        KsAdSDK.init(context, new SdkConfig
                .Builder()
                .appId(AdPosConfig.ksAppId)
                .appName(appName)
                .showNotification(true)
                .debug(false)  // 是否开启sdk调试log
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "init success time: " + (System.currentTimeMillis() - startTime));
                        // start runs only from the success callback, so a failed init never starts
                        // the SDK.
                        KsAdSDK.start();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.i(TAG, "init fail code:" + code + "--msg:" + msg);
                    }
                }).build());
    }

    public void startRewardAd(Activity activity) {
        final KsScene kuaiShouAdScene = new KsScene.Builder(AdPosConfig.ksJiLiAdPos).build();
        // The null check comes before ViewLoading.show, so a null load manager returns with no
        // overlay left up and no callback.
        if (KsAdSDK.getLoadManager() == null) return;
        // Shown on the calling thread, unlike the dismiss calls below, which are posted with
        // runOnUiThread.
        ViewLoading.show(activity);
        KsAdSDK.getLoadManager().loadRewardVideoAd(kuaiShouAdScene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                Log.d(TAG, "onError: msg=" + msg);
                if (adCallBack != null) {
                    adCallBack.onShowAdFailed(msg);
                }
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                // The overlay has already been posted for dismissal, so an empty result clears it
                // but returns without any callback.
                if (list == null || list.isEmpty()) return;
                KsRewardVideoAd ksRewardVideoAd = list.get(0);
                showRewardAd(activity, ksRewardVideoAd);
            }

        });

    }


    private void showRewardAd(Activity activity, KsRewardVideoAd ksRewardVideoAd) {
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        // One EventBean per shown ad, captured by the listener and filled only when success is
        // reported.
        final EventBean eventBean = new EventBean();

        ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onPageDismiss() {
                Log.d(TAG, "onPageDismiss: ");
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                // A play error reports failure but leaves the overlay alone, since the load
                // callback already dismissed it.
                if (adCallBack != null) {
                    adCallBack.onShowAdFailed("视频播放出错");
                }
            }

            @Override
            public void onVideoPlayEnd() {
                // Success is reported when playback ends, with eCpm fixed at 0 and ad type value
                // 1. onRewardVerify only logs.
                if (adCallBack != null) {
                    eventBean.seteCpm(0F);
                    eventBean.setAdTypeValue(1);
                    adCallBack.onShowAdSuccess(eventBean);
                }
            }

            @Override
            public void onVideoSkipToEnd(long l) {
                //跳过视频播放的时长。
                Log.d(TAG, "onVideoSkipToEnd: ");
            }

            @Override
            public void onVideoPlayStart() {
                activity.runOnUiThread(() -> {
                    // Example: a value of 5000 from DataUtils.getRandomNumberByKs() becomes 0.05
                    // and shows as "0.0500". Nothing in this figure is read from the ad.
                    String priceText = String.format("%.4f", DataUtils.getRandomNumberByKs() / 100000F);
                    ToastUtils.showLong("预估收益：" + priceText);
                });
            }

            @Override
            public void onRewardVerify() {
                Log.d(TAG, "onRewardVerify: ");

            }

            @Override
            public void onRewardStepVerify(int i, int i1) {

            }

            @Override
            public void onExtraRewardVerify(int i) {

            }
        });
        ksRewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
    }

    public void startInsertAd(Activity activity) {
        final KsScene insertScene = new KsScene.Builder(AdPosConfig.ksInsertAdPos).build();
        // Same order as the reward path: the load manager is checked before the overlay is shown.
        if (KsAdSDK.getLoadManager() == null) return;
        ViewLoading.show(activity);
        KsAdSDK.getLoadManager().loadInterstitialAd(insertScene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onRequestResult(int i) {
            }

            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "onError: error=" + msg);
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                if (adCallBack != null) {
                    adCallBack.onShowAdFailed(msg);
                }
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                // An empty or null list returns after the overlay is dismissed, without a
                // callback.
                if (list == null || list.isEmpty()) return;
                KsInterstitialAd ksInterstitialAd = list.get(0);
                showInsertAd(activity, ksInterstitialAd);
            }
        });
    }


    private void showInsertAd(Activity activity, KsInterstitialAd ksInterstitialAd) {
        // Interstitial video plays with sound enabled.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
        final EventBean eventBean = new EventBean();
        ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
                activity.runOnUiThread(() -> {
                    String priceText = String.format("%.4f", DataUtils.getRandomNumberByKs() / 100000F);
                    ToastUtils.showLong("预估收益：" + priceText);
                });
            }

            @Override
            public void onAdClosed() {
                // Success is sent when the interstitial closes, with eCpm 0 and ad type value 4.
                // The skip and play callbacks are empty, so a skipped ad reports the same success.
                if (adCallBack != null) {
                    eventBean.seteCpm(0F);
                    eventBean.setAdTypeValue(4);
                    adCallBack.onShowAdSuccess(eventBean);
                }
            }

            @Override
            public void onPageDismiss() {

            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                if (adCallBack != null) {
                    adCallBack.onShowAdFailed("视频播放错误");
                }
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onSkippedAd() {

            }
        });

        ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
    }


    /**
     * 快手信息流
     */
    public void startFeedAd(Activity activity, FrameLayout container) {
        final KsScene adScene = new KsScene.Builder(AdPosConfig.ksFeedAdPos).build();
        // Feed ads use no loading overlay, and a null load manager returns with no callback.
        if (KsAdSDK.getLoadManager() == null) {
            return;
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(adScene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (adCallBack != null) {
                    adCallBack.onShowAdFailed(msg);
                }
                Log.d(TAG, "onError: msg=" + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty list returns without a callback.
                if (list == null || list.size() == 0) {
                    return;
                }
                KsFeedAd ksFeedAd = list.get(0);
                showFeedAd(activity, ksFeedAd, container);
            }
        });
    }

    private void showFeedAd(Activity activity, KsFeedAd ksFeedAd, FrameLayout container) {
        // Video in the feed ad starts on its own, including on mobile data.
        ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                .dataFlowAutoStart(true)
                .videoAutoPlayType(1)
                .build());
        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
                // Each onAdShow sends success with a new EventBean holding eCpm 0 and ad type
                // value 5.
                if (adCallBack != null) {
                    EventBean eventBean = new EventBean();
                    eventBean.seteCpm(0F);
                    eventBean.setAdTypeValue(5);//信息流
                    adCallBack.onShowAdSuccess(eventBean);
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onDislikeClicked() {
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });

        // The container is used without a null check. Its old views are removed first, so the feed
        // ad replaces earlier content instead of stacking on it.
        View feedView = ksFeedAd.getFeedView(activity);
        container.removeAllViews();
        container.addView(feedView);

    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        int screenWidth = UiUtils.getScreenWidthInPx(context);
        // The height keeps a 6.4 to 1 ratio to the screen width: 1080 px wide gives 1080 / 6.4 =
        // 168.75, rounded to 169.
        return new FrameLayout.LayoutParams(screenWidth, Math.round(screenWidth / 6.4f));
    }


}
