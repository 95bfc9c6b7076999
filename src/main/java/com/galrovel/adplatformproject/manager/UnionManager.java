/*
 * Wraps the GDT ad SDK (com.qq.e) behind one shared instance for reward videos, banners,
 * full-screen splash ads and interstitials, each loaded and shown by its own listener. init starts
 * the SDK and must come before the ad calls. Reward, banner and interstitial results go to
 * mCallBack either as an EventBean or as a failure message. The EventBean carries the ad's eCPM, a
 * type value (1 reward, 3 banner, 4 interstitial) and the position id from AdPosConfig. Splash ads
 * report nothing and only finish the given activity. The banner and interstitial fields hold the
 * latest ad so releaseAll can destroy them.
 */
package com.galrovel.adplatformproject.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrovel.adplatformproject.BaseApplication;
import com.galrovel.adplatformproject.R;
import com.galrovel.adplatformproject.http.EventBean;
import com.galrovel.adplatformproject.utils.UiUtils;
import com.galrovel.adplatformproject.views.ViewLoading;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnionManager {

    private UnifiedInterstitialAD insertAd;
    /**
     * Read when SDK events fire, so a callback set later still receives results of ads already
     * loading.
     */
    private AdCallBack mCallBack;
    private String TAG = "xyc";
    private SplashAD splashAD;
    private RewardVideoAD rewardVideoAD;
    private UnifiedBannerView mBannerView;

    /**
     * Holder idiom: the JVM creates the instance once, thread-safely, on the first getInstance
     * call.
     */
    private static class UnionManagerHolder {
        private static final UnionManager unionManager = new UnionManager();
    }

    public static UnionManager getInstance() {
        return UnionManagerHolder.unionManager;
    }


    public void setAdCallBack(AdCallBack callBack) {
        mCallBack = callBack;
    }

    public void init(Context context) {
        // Initialization and start are separate SDK calls; both outcomes of start are only logged.
        GDTAdSdk.initWithoutStart(context, AdPosConfig.unionAppId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.d(TAG, "onStartSuccess: ");
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.d(TAG, "onStartFailed: ");
            }
        });
    }


    public void startRewardAd(Activity activity) {

        activity.runOnUiThread(() -> {
                    ViewLoading.show(activity);
                }
        );

        // The listener reaches its own ad through the holder, not the field, which another call to
        // startRewardAd replaces.
        final RewardVideoAD[] ad = new RewardVideoAD[1];
        rewardVideoAD = ad[0] = new RewardVideoAD(activity, AdPosConfig.unionJiLiAdPos, new RewardVideoADListener() {
            // Per-ad flag set by onReward and read in onADClose to choose success or failure.
            boolean isReward = false;
            @Override
            public void onADLoad() {
                activity.runOnUiThread(() -> {
                            ViewLoading.dismiss(activity);
                        }
                );

                // Shows right after loading, so callers have no separate show step.
                ad[0].showAD();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
                // Worked example: an eCPM of 250000 gives 2.5, formatted as "2.50" in the default
                // locale; float division keeps the fraction that integer division would drop.
                float price = ad[0].getECPM() / 100000.0f;
                String priceText = String.format("%.2f", price);

                activity.runOnUiThread(() -> {
                            ViewLoading.dismiss(activity);
                            // showToast runs inside this UI-thread block because it creates a
                            // Toast and inflates a view. The dismiss repeats the one in onADLoad.
                            showToast(priceText, activity);
                        }
                );

            }

            @Override
            public void onADExpose() {
                Log.d(TAG, "onADExpose: ");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                isReward = true;
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                activity.runOnUiThread(() -> {
                            ViewLoading.dismiss(activity);
                        }
                );
                // Closed without the reward, the video counts as a failure.
                if (!isReward) {
                    if (mCallBack != null) {
                        mCallBack.onShowAdFailed("未获得奖励");
                    }
                    return;
                }
                // Read only after a rewarded close, so the success event carries the ad's own eCPM
                // rather than a fixed 0.
                int ecpm = ad[0].getECPM();
                EventBean bean = new EventBean();
                bean.seteCpm(ecpm);
                bean.setAdTypeValue(1);
                bean.setAdPosId(AdPosConfig.unionJiLiAdPos);
                Log.d(TAG, "onADClose: adCallBack=");
                if (mCallBack != null) {
                    mCallBack.onShowAdSuccess(bean);
                }

            }

            @Override
            public void onError(AdError adError) {
                if (mCallBack != null) {
                    mCallBack.onShowAdFailed(adError.getErrorMsg());
                }
                // onError can arrive before onADLoad, which is otherwise where the dismiss
                // happens, so it dismisses here too.
                activity.runOnUiThread(() -> {
                            ViewLoading.dismiss(activity);
                        }
                );
            }
        });
        if (rewardVideoAD != null) {
            // Loading starts here; onADLoad then shows the ad.
            rewardVideoAD.loadAD();
        }
    }

    private void showToast(String price, Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with a null parent, so the root layout params from the XML are not applied.
        View toastLayout = inflater.inflate(R.layout.toast_layout, null);
        TextView tvText = toastLayout.findViewById(R.id.tvText);
        tvText.setText("预估收益：" + price);
        // A Toast with a custom view through setView; the duration stays at the Toast default.
        Toast toast = new Toast(activity);
        toast.setView(toastLayout);
        toast.show();
    }


    public void startBannerAd(Activity activity, FrameLayout frameLayout) {
        // A null container returns without destroying the old banner or calling back.
        if (frameLayout == null) {
            return;
        }
        // The banner of an earlier call is destroyed, so it stops refreshing and leaves its
        // container.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        mBannerView = new UnifiedBannerView(activity, AdPosConfig.unionBannerAdPos,  new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, "onNoAD: adError=" + adError.getErrorMsg());
                if (mCallBack != null) {
                    mCallBack.onShowAdFailed(adError.getErrorMsg());
                }
            }

            @Override
            public void onADReceive() {
                Log.d(TAG, "onADReceive: ");
            }

            @Override
            public void onADExposure() {
                if (mCallBack == null) return;
                // Reads the mBannerView field, which at this moment holds the most recently
                // started banner.
                int ecpm = mBannerView.getECPM();
                EventBean bean = new EventBean();
                bean.seteCpm(ecpm);
                bean.setAdTypeValue(3);
                bean.setAdPosId(AdPosConfig.unionBannerAdPos);
                // Runs on every exposure the SDK reports, each time sending a new type-3 event.
                mCallBack.onShowAdSuccess(bean);
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onADLeftApplication() {
                Log.d(TAG, "onADLeftApplication: ");
            }

            @Override
            public void onADClicked() {
            }
        });

        // Added to the container before loadAD, at full screen width with a height derived from
        // that width.
        frameLayout.addView(mBannerView, getUnifiedBannerLayoutParams());
        mBannerView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.d(TAG, "onComplainSuccess");
            }
        });
        // Refresh interval of 120 (30 * 4), set before loadAD.
        mBannerView.setRefresh(30 * 4);
        mBannerView.loadAD();
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // Example: a width of 1080 px gives a height of 1080 / 6.4 = 168.75, rounded to 169,
        // keeping a 6.4:1 banner.
        int width = UiUtils.getScreenWidthInPx(BaseApplication.getInstance().getApplicationContext());
        return new FrameLayout.LayoutParams(width,
                Math.round(width / 6.4f));
    }

    public void startSplash(Activity activity, FrameLayout container) {
        // The listener uses the splashAD field, which holds this ad by the time onADLoaded fires.
        // fetchFullScreenAdOnly only fetches, and showFullScreenAd in onADLoaded displays the ad.
        splashAD = new SplashAD(activity, "", new SplashADListener() {
            @Override
            public void onADLoaded(long l) {
                Log.d(TAG, "onADLoaded: onADLoaded=");
                // Skips showing if the activity is already gone; the container then stays as it
                // was.
                if (activity == null || activity.isDestroyed()) return;
                container.setVisibility(View.VISIBLE);
                splashAD.showFullScreenAd(container);
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADTick(long timeLeft) {
                // A tick reaching 0, a dismissal and no ad each finish the activity, so the
                // hosting screen lasts only as long as the splash.
                if (timeLeft == 0) {
                    activity.finish();
                }
            }

            @Override
            public void onADDismissed() {
                activity.finish();
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, "onNoAD: adError=" + adError.getErrorMsg());
                activity.finish();
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADExposure() {
            }
        }, 0);
        splashAD.fetchFullScreenAdOnly();
    }


    /**
     * 插页
     */
    public void startInsertAd(Activity activity) {
        // The listener reaches its own ad through the holder, not the field, which another call
        // replaces.
        final UnifiedInterstitialAD[] ad = new UnifiedInterstitialAD[1];
        insertAd = ad[0] = new UnifiedInterstitialAD(activity, AdPosConfig.unionInsertAdPos, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, "onNoAD: adError=" + adError.getErrorMsg());
                if (mCallBack != null) {
                    mCallBack.onShowAdFailed(adError.getErrorMsg());
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onRenderSuccess() {
                // Shown only after rendering succeeds, not on onADReceive.
                ad[0].show();
            }

            @Override
            public void onRenderFail() {
                if (mCallBack != null) {
                    mCallBack.onShowAdFailed("广告渲染失败");
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADClosed() {
                if (mCallBack == null) return;
                int ecpm = ad[0].getECPM();
                // An eCPM of -1 ends the close with neither success nor failure sent.
                if (ecpm == -1) {
                    return;
                }
                EventBean bean = new EventBean();
                bean.seteCpm(ecpm);
                bean.setAdTypeValue(4);
                bean.setAdPosId(AdPosConfig.unionInsertAdPos);

                mCallBack.onShowAdSuccess(bean);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
            }
        });
        // insertAd is the ad just built, so this loads this call's ad; onRenderSuccess then shows
        // it.
        insertAd.loadAD();
    }

    /**
     * Only the banner and interstitial are released, and the reward and splash ads are left as
     * they are. Nulling the fields lets later calls and a repeated releaseAll skip them.
     */
    public void releaseAll() {
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
        if (insertAd != null) {
            insertAd.destroy();
            insertAd = null;
        }
    }
}
