/*
 * Wraps the TTAdSdk mediation SDK in one lazily created singleton. It initializes the SDK, then
 * loads and shows rewarded video, full-screen interstitial and banner ads for a given Activity.
 * Each public start method builds an AdSlot, gets a TTAdNative bound to the Activity, and hands
 * the cached or loaded ad to a private show method that wires its interaction listener. Results go
 * out through the single AdCallBack field: onShowAdSuccess gets an EventBean with the parsed ecpm
 * and slot id, and onShowAdFailed gets a message. The current banner is the only ad kept between
 * calls.
 */
package com.galrovel.adplatformproject.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.galrovel.adplatformproject.http.EventBean;
import com.galrovel.adplatformproject.utils.UiUtils;
import com.galrovel.adplatformproject.views.ViewLoading;

import java.util.List;

public class GroMoreManager {
    /**
     * One receiver is shared by every ad type, and setAdCallBack replaces it. Listeners read the
     * field when an event fires, so a callback set after an ad has started still gets that ad's
     * result. Every use is null-checked, so with no callback set the results are simply dropped.
     */
    private AdCallBack mCallBack;
    /**
     * The banner now shown, destroyed when the next one replaces it.
     */
    private TTNativeExpressAd bannerAd;

    private GroMoreManager() {
    }

    /**
     * The holder class loads only on the first call, so the JVM builds the instance lazily and
     * exactly once, with no explicit locking.
     */
    public static GroMoreManager getInstance() {
        return GroMoreManagerHolder.instance;
    }

    public void setAdCallBack(AdCallBack adCallBack) {
        mCallBack = adCallBack;
    }

    private static class GroMoreManagerHolder {
        public static final GroMoreManager instance = new GroMoreManager();
    }

    /**
     * Set when init begins and cleared when start reports failure, so a later doInit call tries
     * again.
     */
    private boolean sInit;

    /**
     * While sInit is set, calls return at once. init receives the config and start follows it
     * within the same call.
     */
    public void doInit(Context context) {
        if (sInit) {
            return;
        }
        // The flag is set before init, so a second call made while start is still pending does not
        // initialize twice.
        sInit = true;
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(AdPosConfig.gmAppId)
                        .appName(AdPosConfig.appName)
                        .useMediation(true)
                        .debug(false)
                        .themeStatus(0)
                        .supportMultiProcess(false)
                        .build());
        // A failed start lets the next doInit call start again.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
                sInit = false;
            }
        });
    }

    /**
     * Requests images sized to the full screen in pixels, as measured from the given Activity.
     */
    private AdSlot buildSplashAdSlot(Activity activity) {
        int screenWidth = UiUtils.getScreenWidthInPx(activity);
        int screenHeight = UiUtils.getScreenHeightInPx(activity);
        // 构造广告请求
        return new AdSlot.Builder()
                .setCodeId("")
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();
    }


    /**
     * The mediation slot is not muted, so the rewarded video plays with sound.
     */
    private AdSlot buildRewardAdSlot() {
        // 构造广告请求
        return new AdSlot.Builder()
                .setCodeId("")
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .build())
                .build();
    }


    /**
     * Unlike the reward slot, the interstitial is requested muted, with a volume and bid
     * notification set on its mediation slot.
     */
    private AdSlot buildInsertAdSlot() {
        // 构造广告请求
        return new AdSlot.Builder()
                .setCodeId("")
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                                .setMuted(true)
                                .setVolume(0.7f)
                                .setBidNotify(true)
                                .build()
                )
                .build();
    }

    /**
     * Full screen width by a fixed 75 dp height converted to pixels, so the banner spans the
     * screen whatever the density.
     */
    private AdSlot buildBannerAdSlot(Activity activity) {
        int screenWidth = UiUtils.getScreenWidthInPx(activity);
        int height = UiUtils.dp2px(activity, 75);

        // 构造广告请求
        return new AdSlot.Builder()
                .setCodeId("")
                // 支持模板横幅
                .setImageAcceptedSize(screenWidth, height)
                .build();
    }


    /**
     * 激励
     */
    public void startRewardVideo(Activity activity) {
        // The loading overlay is posted to the UI thread. It comes down on a load error, in
        // onAdShow or on a video error.
        activity.runOnUiThread(() -> {
            ViewLoading.show(activity);
        });
        AdSlot rewardSlot = buildRewardAdSlot();
        // A fresh TTAdNative is created for each request and bound to this Activity. Loading does
        // not show the ad; the cache callback below does.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadRewardVideoAd(rewardSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure takes the overlay down and passes the SDK's own message to the
                // callback.
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                if (mCallBack != null) {
                    mCallBack.onShowAdFailed(message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Only logged. Display waits until the ad is cached.
                Log.d("xyc", "onRewardVideoAdLoad: 广告加载成功");
            }

            @Override
            public void onRewardVideoCached() {
            }

            // Only this overload, which carries the ad, leads to display; the no-argument variant
            // above does nothing.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.d("xyc", "onRewardVideoCached: 广告缓存成功");
                showRewardAd(activity, ad);
            }
        });
    }

    /**
     * 展示激励视频
     */
    private void showRewardAd(Activity activity, TTRewardVideoAd rewardVideoAd) {
        // A null ad returns before any listener is set, so no callback fires for it.
        if (rewardVideoAd == null) {
            return;
        }

        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // Per-show flag, written by onRewardArrived and read in onAdClose. Each shown ad gets
            // a new listener, so ads never share it.
            boolean isReward = false;

            @Override
            public void onAdShow() {
                Log.d("xyc", "onAdShow: ");
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                // 广告展示，获取返回的ecpm
                MediationBaseManager mediationManager = rewardVideoAd.getMediationManager();
                if (mediationManager != null) {
                    // The toast shows only when ecpm info is present.
                    if (mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // getEcpm() returns text; missing or non-numeric text counts as
                                // 0. Example: "12345" / 100000 with four decimals shows "0.1235".
                                float price = parseEcpm(showEcpm.getEcpm());
                                String priceText = String.format("%.4f", price / 100000F);
                                showToast("预估收益" + priceText, activity);
                            }
                        });
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                //广告的下载bar点击回调
                Log.d("xyc", "onAdVideoBarClick: ");
            }

            // Success is reported on close once the reward has arrived; a skipped video is a
            // failure. Without a mediation manager or ecpm info, no callback fires at all.
            @Override
            public void onAdClose() {
                //广告关闭
                if (mCallBack == null) return;
                // Example: the user closes the ad before onRewardArrived(true, ...) has fired.
                // isReward is still false, so the callback gets a failure and no EventBean.
                if (!isReward) {
                    mCallBack.onShowAdFailed("未获得奖励");
                    return;
                }
                // Ecpm is read again at close instead of reusing the value from onAdShow, and
                // parsed with the same fallback to 0.
                MediationBaseManager mediationManager = rewardVideoAd.getMediationManager();
                if (mediationManager != null) {
                    if (mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        EventBean eventBean = new EventBean();
                        eventBean.seteCpm(parseEcpm(showEcpm.getEcpm()));
                        Log.d("xyc", "onAdClose: ecpm=" + eventBean.geteCpm());
                        eventBean.setAdPosId(showEcpm.getSlotId());
                        mCallBack.onShowAdSuccess(eventBean);
                    }
                }
            }

            @Override
            public void onVideoError() {
                //视频播放失败
                activity.runOnUiThread(() -> {
                    // Playback errors clear the overlay first, since onAdShow may never have run
                    // to clear it.
                    ViewLoading.dismiss(activity);
                });
                if (mCallBack == null) return;
                Log.d("xyc", "onVideoError: ");
                mCallBack.onShowAdFailed("视频播放出错");
            }

            @Override
            public void onVideoComplete() {
                //视频播放完成
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                //视频播放完成，验证奖励有效性的回调
            }

            @Override
            public void onSkippedVideo() {
                //视频播放跳过
            }

            // The flag is overwritten, not ORed, so a later arrival with isRewardValid false
            // clears an earlier true.
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                //激励到达
                isReward = isRewardValid;

            }
        });
        // The listener is attached before showing, so callbacks from the moment of display reach
        // it.
        rewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * The ecpm text as a number, or 0 when it is missing or not a number.
     */
    private static float parseEcpm(String ecpm) {
        // Examples: null gives 0, "250.5" gives 250.5, and "n/a" makes parseFloat throw, which
        // also gives 0.
        if (ecpm == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(ecpm);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 提示
     */
    private void showToast(String msg, Activity context) {
        ToastUtils.showLong(msg);
    }


    /**
     * 插屏
     */
    public void toStartInsertAd(Activity activity) {
        AdSlot insertSlot = buildInsertAdSlot();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The interstitial is a full-screen video. As with rewards, only the cached callback that
        // carries the ad shows it.
        ttAdNative.loadFullScreenVideoAd(insertSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Interstitials use no loading overlay, so an error goes straight to the callback
                // with the SDK message.
                Log.d("xyc", "InterstitialFull onError code = " + code + " msg = " + message);
                if (mCallBack != null) {
                    mCallBack.onShowAdFailed(message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("xyc", "InterstitialFull onFullScreenVideoLoaded");
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("xyc", "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d("xyc", "InterstitialFull onFullScreenVideoCached");
                showInsertAd(activity, ad);
            }
        });
    }

    /**
     * The ad argument is dereferenced at once and must not be null. The listener is set before
     * showFullScreenVideoAd.
     */
    private void showInsertAd(Activity activity, TTFullScreenVideoAd ttFullScreenVideoAd) {
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                //广告展示，获取返回的ecpm
                MediationBaseManager mediationManager = ttFullScreenVideoAd.getMediationManager();
                if (mediationManager != null) {
                    if (mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        String showEcpmValue = showEcpm.getEcpm();
                        // Unlike the reward path, a null ecpm string skips the toast here rather
                        // than showing 0.0000.
                        if (showEcpmValue != null) {
                            float price = parseEcpm(showEcpmValue);
                            // Example: "8000" becomes 8000 / 100000 = 0.08 and is shown as
                            // "0.0800".
                            String priceText = String.format("%.4f", price / 100000F);
                            showToast("预估收益：" + priceText, activity);
                        }
                    }
                }
            }

            @Override
            public void onAdClose() {
                //广告关闭

                if (mCallBack == null) return;
                // Success is sent on close whenever ecpm info is present, with no reward check.
                // Without a mediation manager or ecpm info, closing fires no callback.
                MediationBaseManager mediationManager = ttFullScreenVideoAd.getMediationManager();
                if (mediationManager != null) {
                    if (mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        EventBean eventBean = new EventBean();
                        eventBean.seteCpm(parseEcpm(showEcpm.getEcpm()));
                        Log.d("xyc", "onAdClose: ecpm=" + eventBean.geteCpm());
                        eventBean.setAdPosId(showEcpm.getSlotId());
                        mCallBack.onShowAdSuccess(eventBean);
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                //广告的下载bar点击回调
            }

            @Override
            public void onVideoComplete() {
                //视频播放完成
            }

            @Override
            public void onSkippedVideo() {

            }
        });
        ttFullScreenVideoAd.showFullScreenVideoAd(activity);
    }


    /**
     * 横幅
     */
    public void toStartBannerAd(Activity activity, FrameLayout frameLayout) {
        AdSlot bannerSlot = buildBannerAdSlot(activity);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadBannerExpressAd(bannerSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK code and message are only logged; the callback gets a fixed message.
                Log.d("xyc", "banner load fail: errCode: " + code + ", errMsg: " + message);
                if (mCallBack != null) {
                    mCallBack.onShowAdFailed("广告请求出错");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d("xyc", "onNativeExpressAdLoad: " + Thread.currentThread());
                // Only the first returned ad is used, and a null or empty list counts as a
                // failure. Display is posted to the UI thread because it changes the container's
                // views.
                if (ads != null && ads.size() > 0) {
                    activity.runOnUiThread(() -> {
                        showBannerAd(ads.get(0), activity, frameLayout);
                    });
                } else {
                    if (mCallBack != null) {
                        mCallBack.onShowAdFailed("广告请求出错");
                    }
                }
            }
        });
    }

    /**
     * 显示横幅
     */
    private void showBannerAd(TTNativeExpressAd ttNativeExpressAd, Activity activity, FrameLayout frameLayout) {
        // The listener and dislike callback are attached before the ad view is fetched and added
        // to the layout.
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                // For banners, success is reported on show rather than on close, and again each
                // time onAdShow fires for this ad.
                if (mCallBack == null) return;
                MediationBaseManager mediationManager = ttNativeExpressAd.getMediationManager();
                if (mediationManager != null) {
                    if (mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        EventBean eventBean = new EventBean();
                        eventBean.seteCpm(parseEcpm(showEcpm.getEcpm()));
                        eventBean.setAdPosId(showEcpm.getSlotId());
                        mCallBack.onShowAdSuccess(eventBean);//回调出去
                        //刷新预估计费
                        String showEcpmValue = showEcpm.getEcpm();
                        float price = parseEcpm(showEcpmValue);
                        // Banners use two decimals: "12345" becomes 0.12345 and shows as "0.12",
                        // with no text before it.
                        String priceText = String.format("%.2f", price / 100000F);
                        showToast(priceText, activity);
                    }
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Render failure sends the same fixed message as a load failure, so callers cannot
                // tell the two apart.
                if (mCallBack != null) {
                    mCallBack.onShowAdFailed("广告请求出错");
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        // dislike设置
        ttNativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
            }

            @Override
            public void onCancel() {
            }

        });
        View expressAdView = ttNativeExpressAd.getExpressAdView();
        // A null view or container leaves the layout untouched. Otherwise the old banner is
        // destroyed and cleared, so repeated loads replace the banner rather than stack.
        if (expressAdView != null && frameLayout != null) {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
            bannerAd = ttNativeExpressAd;
            frameLayout.removeAllViews();
            frameLayout.addView(expressAdView);
        }
    }


}
