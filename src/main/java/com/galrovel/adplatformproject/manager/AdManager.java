/*
 * Singleton that, when asked to show an ad, first has HttpManager check the device and continues
 * only if the reply says needLoad. It then reads the stored ad_type to pick one network manager,
 * installs a fresh AdCallBack on it and starts the reward, interstitial, banner or feed ad that
 * adTypeValue asks for. Each outcome becomes an AdLoadEvent posted on EventBus and passed to the
 * optional LoadAdCallBack; for networks 2 and 3 it is also uploaded through HttpManager. The
 * chosen network and the listener are shared state, so the latest call's settings win.
 */
package com.galrovel.adplatformproject.manager;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.galrovel.adplatformproject.event.AdLoadEvent;
import com.galrovel.adplatformproject.http.EventBean;
import com.galrovel.adplatformproject.http.HttpCallBack;
import com.galrovel.adplatformproject.http.HttpManager;
import com.galrovel.adplatformproject.http.ResponseBean;
import com.galrovel.adplatformproject.utils.MmKvManager;

import org.greenrobot.eventbus.EventBus;

public class AdManager {
    private String TAG="xyc";
    /**
     * Overwritten from storage on every load, so the initial 2 only holds before the first one.
     */
    private int adPlatform=2;
    /**
     * One listener for all networks; setting another replaces it, and with none set the results go
     * only to EventBus.
     */
    private LoadAdCallBack mCallBack;

    private AdManager() {

    }

    /**
     * The holder class is initialized on the first call, and class initialization runs once, so
     * every caller gets the same instance.
     */
    public static AdManager getInstance() {
        return AdManagerHolder.instance;
    }

    public void setLoadAdCallBack(LoadAdCallBack mCallBack){
        this.mCallBack=mCallBack;
    }

    /**
     * adTypeValue 1 starts a reward ad, 4 an interstitial and 3 a banner or feed ad in frameLayout
     * where the network supports it. Nothing starts until the device check has answered.
     */
    public void toStartCheckLoadAd(Activity activity,int adTypeValue,FrameLayout frameLayout){

        HttpManager.getInstance().checkDevice(new HttpCallBack() {
            @Override
            public void onSuccess(ResponseBean.DataBean bean, String msg) {
                // A null payload, needLoad false or a failed check ends the request with no event
                // and no callback.
                if (bean==null)
                    return;
                if (!bean.isNeedLoad())
                    return;
                toStartLoadAd(activity,adTypeValue,frameLayout);
            }

            @Override
            public void failed(int code, String msg) {

            }
        });

    }

    private void toStartLoadAd(Activity activity,int adTypeValue,FrameLayout frameLayout){
        // An activity that is already destroyed ends the request silently, with no event.
        if (activity.isDestroyed()){
            return;
        }
        // platform 2 is the default when none is stored
        adPlatform=MmKvManager.getInstance().getIntData("ad_type");
        if (adPlatform==0)
            adPlatform=2;
        // One event object is shared by both handlers below; each sets its fields right before
        // posting.
        AdLoadEvent event=new AdLoadEvent();
        // At most one branch can match; a stored value outside 1 to 5 starts no ad and posts
        // nothing.
        if (adPlatform==1){

            // Replaces any callback an earlier call set on this manager.
            GroMoreManager.getInstance().setAdCallBack(new AdCallBack() {
                @Override
                public void onShowAdSuccess(EventBean eventBean) {
                    event.setAdTypeValue(eventBean.getAdTypeValue());
                    event.setAdLoadState(1);
                    postEvent(event, null);
                }

                @Override
                public void onShowAdFailed(String error) {
                    Log.d(TAG, "gm=onShowAdFailed: error="+error);
                    // A failure carries only text, so the requested type is used instead of one
                    // from the network.
                    event.setAdTypeValue(adTypeValue);
                    event.setAdLoadState(2);
                    postEvent(event, error);
                }
            });
            // Only types 1 and 4 start an ad on this network; other types leave just the callback
            // installed.
            if (adTypeValue==1)
                GroMoreManager.getInstance().startRewardVideo(activity);
            if (adTypeValue==4)
                GroMoreManager.getInstance().toStartInsertAd(activity);
        }
        if (adPlatform==2){
            Log.d(TAG, "toStartLoadAd: 优量汇");
            UnionManager.getInstance().setAdCallBack(new AdCallBack() {
                @Override
                public void onShowAdSuccess(EventBean eventBean) {
                    event.setAdTypeValue(eventBean.getAdTypeValue());
                    event.setAdLoadState(1);
                    postEvent(event, null);
                    // Networks 2 and 3 also upload the outcome: the network's bean marked state 1
                    // and code 0 on success, a new bean with state 2 and code 500 on failure.
                    eventBean.setAdLoadState(1);
                    eventBean.setCode(0);
                    toUploadAdEvent(eventBean);
                }

                @Override
                public void onShowAdFailed(String error) {
                    event.setAdTypeValue(adTypeValue);
                    event.setAdLoadState(2);
                    postEvent(event, error);
                    EventBean bean=new EventBean();
                    bean.setAdTypeValue(adTypeValue);
                    bean.setAdLoadState(2);
                    bean.setCode(500);
                    toUploadAdEvent(bean);

                }
            });
            if (adTypeValue==1)
            UnionManager.getInstance().startRewardAd(activity);
            if (adTypeValue==4)
              UnionManager.getInstance().startInsertAd(activity);
            // A banner needs a container; with a null frameLayout nothing starts and no event
            // follows.
            if (adTypeValue==3&&frameLayout!=null)
                UnionManager.getInstance().startBannerAd(activity,frameLayout);
        }
        // Networks 4 and 5, like 1, post events but upload nothing.
        if (adPlatform==4){
            SigMobManager.getInstance().setAdCallBack(new AdCallBack() {
                @Override
                public void onShowAdSuccess(EventBean eventBean) {
                    event.setAdTypeValue(eventBean.getAdTypeValue());
                    event.setAdLoadState(1);
                    postEvent(event, null);
                }

                @Override
                public void onShowAdFailed(String error) {
                    event.setAdTypeValue(adTypeValue);
                    event.setAdLoadState(2);
                    postEvent(event, error);
                }
            });
            if (adTypeValue==1)
                SigMobManager.getInstance().startRewardAd(activity);
            if (adTypeValue==4)
                SigMobManager.getInstance().startInsertAd(activity);
        }
        if (adPlatform==3){
            KsManager.getInstance().setAdCallBack(new AdCallBack() {
                @Override
                public void onShowAdSuccess(EventBean eventBean) {
                    event.setAdTypeValue(eventBean.getAdTypeValue());
                    event.setAdLoadState(1);
                    postEvent(event, null);
                    eventBean.setAdLoadState(1);
                    eventBean.setCode(0);
                    toUploadAdEvent(eventBean);

                }

                @Override
                public void onShowAdFailed(String error) {
                    event.setAdTypeValue(adTypeValue);
                    event.setAdLoadState(2);
                    postEvent(event, error);
                    EventBean bean=new EventBean();
                    bean.setAdTypeValue(adTypeValue);
                    bean.setCode(500);
                    bean.setAdLoadState(2);
                    toUploadAdEvent(bean);
                }
            });
            if (adTypeValue==1)
               KsManager.getInstance().startRewardAd(activity);
            if (adTypeValue==4)
               KsManager.getInstance().startInsertAd(activity);
            // Type 3 on this network shows a feed ad inside frameLayout.
            if (adTypeValue==3&&frameLayout!=null)
                KsManager.getInstance().startFeedAd(activity,frameLayout);

        }
        if (adPlatform==5){
            BdAdManager.getInstance().setAdCallBack(new AdCallBack() {
                @Override
                public void onShowAdSuccess(EventBean eventBean) {
                    event.setAdTypeValue(eventBean.getAdTypeValue());
                    event.setAdLoadState(1);
                    postEvent(event, null);
                }

                @Override
                public void onShowAdFailed(String error) {
                    event.setAdTypeValue(adTypeValue);
                    event.setAdLoadState(2);
                    postEvent(event, error);
                }
            });
            if (adTypeValue==1)
            BdAdManager.getInstance().startRewardAd(activity);
            if (adTypeValue==4)
            BdAdManager.getInstance().startInsertAd(activity);
        }
    }

    /**
     * Posts the event and reports it to the LoadAdCallBack, when one is set.
     */
    private void postEvent(AdLoadEvent event, String error) {
        // EventBus gets the event first, whether or not a listener is set; state 1 maps to
        // onShowAdSuccess with the ad type, and any other state to onShowAdFailed with the error
        // text.
        EventBus.getDefault().post(event);
        if (mCallBack == null)
            return;
        if (event.getAdLoadState() == 1)
            mCallBack.onShowAdSuccess(event.getAdTypeValue());
        else
            mCallBack.onShowAdFailed(error);
    }

    private void toUploadAdEvent(EventBean bean){
      // The upload's result is not observed here.
      HttpManager.getInstance().toUploadEventInfo(bean);
    }

    public void releaseAll(){
        // Only UnionManager is released; the other managers keep their state.
        UnionManager.getInstance().releaseAll();
    }

    private static class AdManagerHolder {
        public static final AdManager instance = new AdManager();
    }
}
