/*
 * Robolectric tests of the ad flow started through AdManager.toStartCheckLoadAd for each stored
 * ad_type from 1 to 5. System properties named stub.* steer whether ads fill, how they play and
 * what eCPM they report. Each test checks the AdLoadEvents collected by AppTestBase, the callbacks
 * recorded by listen, and the uploads the backend received for this test's device. The check
 * helper then asks the backend for that device's counters.
 */
package com.galrovel.adplatformproject;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrovel.adplatformproject.http.EventBean;
import com.galrovel.adplatformproject.http.HttpCallBack;
import com.galrovel.adplatformproject.http.HttpManager;
import com.galrovel.adplatformproject.http.OkGoManager;
import com.galrovel.adplatformproject.http.OnHttpRequestListener;
import com.galrovel.adplatformproject.http.ResponseBean;
import com.galrovel.adplatformproject.manager.AdManager;
import com.galrovel.adplatformproject.manager.GroMoreManager;
import com.galrovel.adplatformproject.manager.KsManager;
import com.galrovel.adplatformproject.manager.LoadAdCallBack;
import com.galrovel.adplatformproject.utils.MmKvManager;
import com.google.gson.JsonObject;
import com.kwad.sdk.api.KsAdSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AdFlowTest extends AppTestBase {
    private final List<String> callbacks = new ArrayList<>();

    /**
     * Records each LoadAdCallBack result as "success <type>" or "failed <message>". The tests
     * index this list with the events count taken before each load, which holds only while every
     * load adds one entry to both lists.
     */
    private void listen() {
        AdManager.getInstance().setLoadAdCallBack(new LoadAdCallBack() {
            @Override
            public void onShowAdFailed(String msg) {
                callbacks.add("failed " + msg);
            }

            @Override
            public void onShowAdSuccess(int adTypeValue) {
                callbacks.add("success " + adTypeValue);
            }
        });
    }

    /**
     * Waits until checkDevice answers. The one-element array lets the anonymous callback hand back
     * the result; a failed call leaves it null, so waitFor times out.
     */
    private ResponseBean.DataBean check() throws InterruptedException {
        ResponseBean.DataBean[] data = new ResponseBean.DataBean[1];
        HttpManager.getInstance().checkDevice(new HttpCallBack() {
            @Override
            public void onSuccess(ResponseBean.DataBean dataBean, String type) {
                data[0] = dataBean;
            }

            @Override
            public void failed(int code, String msg) {
            }
        });
        waitFor(() -> data[0] != null);
        return data[0];
    }

    @Test
    public void aRewardAdOnEachPlatformIsReportedAndUnionAndKsUploadIt() throws Exception {
        MainActivity main = agree();
        listen();
        // Every platform reports an eCPM of 250000. For platform 2 the test expects the earnings
        // toast to read 2.50 and the upload to carry the raw 250000.
        System.setProperty("stub.ecpm", "250000");
        for (int platform = 1; platform <= 5; platform++) {
            MmKvManager.getInstance().setInt("ad_type", platform);
            int before = events.size();
            AdManager.getInstance().toStartCheckLoadAd(main, 1, null);
            // Each load must post its event before the next platform is stored, so
            // events.get(before) belongs to this platform.
            waitFor(() -> events.size() > before);
            assertEquals("platform " + platform, 1, events.get(before).getAdLoadState());
            assertTrue(callbacks.get(before).startsWith("success"));
            // Only platform 2 is checked for the overlay and the toast, whose text is read from
            // tvText in the toast's custom view.
            if (platform == 2) {
                View overlayParent = main.findViewById(android.R.id.content);
                assertNull(overlayParent.findViewWithTag("ViewLoading"));
                assertEquals("预估收益：2.50", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvText)).getText().toString());
            }
        }
        System.clearProperty("stub.ecpm");
        // Of the five shown ads, only ad_type 2 and 3 upload, as "gdt" and "ks", so two uploads
        // are expected in load order.
        waitFor(() -> uploads().size() == 2);
        JsonObject union = uploads().get(0);
        assertEquals("gdt", union.get("adPlatType").getAsString());
        assertEquals(1, union.get("adLoadState").getAsInt());
        assertEquals(0, union.get("code").getAsInt());
        assertEquals(1, union.get("adTypeValue").getAsInt());
        assertEquals(250000f, union.get("eCpm").getAsFloat(), 0f);
        assertEquals("ks", uploads().get(1).get("adPlatType").getAsString());

        // The backend counts the two shown uploads for this device, well below the count that
        // turns needLoad false in the daily-limit test.
        ResponseBean.DataBean data = check();
        assertEquals(2, data.getShowCount());
        assertTrue(data.isNeedLoad());
    }

    @Test
    public void whenNoAdFillsEachPlatformReportsFailureAndUnionAndKsUploadCode500() throws Exception {
        MainActivity main = agree();
        listen();
        // No ad fills on any platform; each load must report state 2 and a failed callback.
        System.setProperty("stub.noFill", "true");
        for (int platform = 1; platform <= 5; platform++) {
            MmKvManager.getInstance().setInt("ad_type", platform);
            int before = events.size();
            AdManager.getInstance().toStartCheckLoadAd(main, 1, null);
            waitFor(() -> events.size() > before);
            assertEquals("platform " + platform, 2, events.get(before).getAdLoadState());
            assertTrue(callbacks.get(before).startsWith("failed"));
        }
        // Again only ad_type 2 and 3 upload, each with code 500, state 2 and the reward type 1.
        waitFor(() -> uploads().size() == 2);
        for (JsonObject upload : uploads()) {
            assertEquals(2, upload.get("adLoadState").getAsInt());
            assertEquals(500, upload.get("code").getAsInt());
            assertEquals(1, upload.get("adTypeValue").getAsInt());
        }
        // The two failed uploads give this device a failShow of 2.
        assertEquals(2, check().getFailShow());
    }

    @Test
    public void aRewardVideoClosedBeforeTheRewardIsReportedAsAFailure() throws Exception {
        MainActivity main = agree();
        listen();
        // The reward video is closed before the reward. ad_type 3 is left out of this loop, and
        // each of the other four must fail with the message 未获得奖励.
        System.setProperty("stub.play", "skip");
        for (int platform : new int[]{1, 2, 4, 5}) {
            MmKvManager.getInstance().setInt("ad_type", platform);
            int before = events.size();
            AdManager.getInstance().toStartCheckLoadAd(main, 1, null);
            waitFor(() -> events.size() > before);
            assertEquals("platform " + platform, 2, events.get(before).getAdLoadState());
            assertEquals("failed 未获得奖励", callbacks.get(before));
        }
    }

    @Test
    public void groMoreTakesTheOverlayDownOnAPlayErrorAndBearsAnEcpmThatIsNoNumber() throws Exception {
        MainActivity main = agree();
        MmKvManager.getInstance().setInt("ad_type", 1);
        // A play error on ad_type 1 must still report state 2 and take the loading overlay down.
        System.setProperty("stub.play", "error");
        AdManager.getInstance().toStartCheckLoadAd(main, 1, null);
        waitFor(() -> events.size() == 1);
        assertEquals(2, events.get(0).getAdLoadState());
        assertNull(main.findViewById(android.R.id.content).findViewWithTag("ViewLoading"));

        System.clearProperty("stub.play");
        // An empty eCPM, which is no number, must not stop the type 4 load from reporting state 1,
        // nor the banner from adding its view and posting an event.
        System.setProperty("stub.ecpm", "");
        AdManager.getInstance().toStartCheckLoadAd(main, 4, null);
        waitFor(() -> events.size() == 2);
        assertEquals(1, events.get(1).getAdLoadState());
        FrameLayout container = new FrameLayout(main);
        GroMoreManager.getInstance().toStartBannerAd(main, container);
        waitFor(() -> events.size() == 3);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void ksInterstitialBeforeTheSdkIsReadyShowsNoOverlay() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Clears KsAdSDK's static loadManager by reflection so startInsertAd runs as if the SDK
        // were not ready. The finally block puts it back so later tests find it set.
        Field loadManager = KsAdSDK.class.getDeclaredField("loadManager");
        loadManager.setAccessible(true);
        Object ready = loadManager.get(null);
        loadManager.set(null, null);
        try {
            KsManager.getInstance().startInsertAd(main);
        } finally {
            loadManager.set(null, ready);
        }
        assertNull(main.findViewById(android.R.id.content).findViewWithTag("ViewLoading"));
    }

    @Test
    public void noAdLoadsOnceTheDailyLimitIsReachedOrWhenTheCheckFails() throws Exception {
        MainActivity main = agree();
        MmKvManager.getInstance().setInt("ad_type", 2);
        // With the backend stopped the device check fails, so no load may start and settle must
        // end with no event.
        backend.stop();
        try {
            AdManager.getInstance().toStartCheckLoadAd(main, 1, null);
            settle();
        } finally {
            // Restarted in finally because one backend serves every test in the run.
            backend.start();
        }
        assertTrue(events.isEmpty());

        // Ten shown uploads of type 1 reach the count at which check reports needLoad false, after
        // which a load must post nothing.
        for (int i = 0; i < 10; i++) {
            EventBean shown = new EventBean();
            shown.setAdTypeValue(1);
            shown.setAdLoadState(1);
            HttpManager.getInstance().toUploadEventInfo(shown);
        }
        waitFor(() -> uploads().size() == 10);
        assertEquals(false, check().isNeedLoad());
        AdManager.getInstance().toStartCheckLoadAd(main, 1, null);
        settle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void uploadsNameThePlatformOfTheStoredAdTypeAndTheAdType() throws Exception {
        agree();
        // Index i is both the stored ad_type and adTypeValue. adPlatType follows ad_type, not the
        // bean's "caller" value, except for 0, which keeps it; adTypeName follows the type the
        // same way. For example, ad_type 2 with type 2 gives "gdt" and 开屏广告.
        String[] platforms = {"caller", "csj", "gdt", "ks", "sig", "baidu"};
        String[] types = {"caller", "激励视频", "开屏广告", "横幅广告", "插屏广告", "信息流广告"};
        for (int i = 0; i <= 5; i++) {
            MmKvManager.getInstance().setInt("ad_type", i);
            EventBean bean = new EventBean();
            bean.setAdPlatType("caller");
            bean.setAdTypeName("caller");
            bean.setAdTypeValue(i);
            HttpManager.getInstance().toUploadEventInfo(bean);
            int count = i + 1;
            // count is a final copy of i + 1, because the lambda cannot capture the loop variable.
            waitFor(() -> uploads().size() == count);
            JsonObject upload = uploads().get(i);
            assertEquals(platforms[i], upload.get("adPlatType").getAsString());
            assertEquals(types[i], upload.get("adTypeName").getAsString());
            assertEquals("Android", upload.get("osPlatform").getAsString());
        }
    }

    @Test
    public void okGoReportsTheHttpErrorCode() throws Exception {
        int[] code = new int[1];
        // Posts to a path the backend does not serve. code stays 0 until a callback runs, since
        // neither 200 nor the error code is 0, and the test expects 404.
        OkGoManager.getInstance().sendPostRequest(System.getProperty("ad.baseUrl") + "/missing", new JSONObject(), new OnHttpRequestListener() {
            @Override
            public void success(String response) {
                code[0] = 200;
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                code[0] = errorCode;
            }
        });
        waitFor(() -> code[0] != 0);
        assertEquals(404, code[0]);
    }
}
