/*
 * Robolectric tests of MainActivity's first-start protocol dialog, its agreement and privacy
 * links, the age tip, the ad platform chosen in SettingsActivity, and the background music.
 * Agreeing records consent, passes the device ANDROID_ID to HttpManager and brings up KsAdSDK.
 * Declining finishes the screen, and the dialog shows again on the next launch. The settings test
 * ties the stored ad_type to the adPlatType of uploaded ad events.
 */
package com.galrovel.adplatformproject;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrovel.adplatformproject.http.HttpManager;
import com.galrovel.adplatformproject.manager.AdManager;
import com.galrovel.adplatformproject.utils.MmKvManager;
import com.galrovel.adplatformproject.utils.MusicManager;
import com.kwad.sdk.api.KsAdSDK;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void firstStartAsksForTheProtocolAndAgreeingStartsTheSdks() {
        MainActivity main = launch(MainActivity.class);
        Dialog protocol = dialog();
        assertNotNull(protocol);
        assertTrue(((TextView) protocol.findViewById(R.id.text)).getText().toString().contains("《用户协议》"));

        click(protocol, R.id.but_ok);
        assertFalse(protocol.isShowing());
        // FIRST_START is read with a default of true, so false proves that agreeing wrote it; this
        // stored flag is what suppresses the dialog on the relaunch below.
        assertFalse(main.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE).getBoolean("FIRST_START", true));
        assertEquals(androidId, HttpManager.getInstance().getAndroidId());
        assertNotNull(KsAdSDK.getLoadManager());

        protocol.dismiss();
        launch(MainActivity.class);
        assertNull(dialog());
    }

    @Test
    public void disagreeingClosesTheAppAndAsksAgainNextTime() {
        MainActivity main = launch(MainActivity.class);
        // Declining finishes the activity without storing consent, which is why the next launch
        // shows the protocol dialog again.
        click(dialog(), R.id.but_return);
        assertTrue(main.isFinishing());

        launch(MainActivity.class);
        assertNotNull(dialog());
    }

    @Test
    public void theLinksOpenTheAgreementAndThePrivacyPolicy() {
        MainActivity main = launch(MainActivity.class);
        Dialog protocol = dialog();
        click(protocol, R.id.YongHu);
        // getNextStartedActivity consumes each intent, so the second check sees only the privacy
        // screen's. The dialog stays open through both links.
        assertEquals(ProtocolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(protocol, R.id.YinSi);
        assertEquals(PrivacyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(protocol.isShowing());

        // Both screens load into a WebView with id protocol: the agreement from a bundled asset,
        // and the privacy page with JavaScript enabled.
        WebView agreement = launch(ProtocolActivity.class).findViewById(R.id.protocol);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(agreement).getLastLoadedUrl());
        WebView privacy = launch(PrivacyActivity.class).findViewById(R.id.protocol);
        assertTrue(privacy.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void ageTipShowsTheAgeRules() {
        MainActivity main = agree();
        click(main, R.id.ivShowAge);
        Dialog tip = dialog();
        assertTrue(((TextView) tip.findViewById(R.id.message)).getText().toString().contains("年满8周岁"));
        click(tip, R.id.positive_button);
        assertFalse(tip.isShowing());
    }

    @Test
    public void settingsStoreTheAdPlatformThatAdsThenGoThrough() throws Exception {
        MainActivity main = agree();
        // With ad_type 0 stored, SettingsActivity shows rbAdType2 checked. Tapping rbAdType3
        // stores 3, and a fresh settings screen shows it checked.
        MmKvManager.getInstance().setInt("ad_type", 0);
        click(main, R.id.llSettings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SettingsActivity settings = launch(SettingsActivity.class);
        assertTrue(((RadioButton) settings.findViewById(R.id.rbAdType2)).isChecked());
        click(settings, R.id.rbAdType3);
        assertEquals(3, MmKvManager.getInstance().getIntData("ad_type").intValue());
        assertTrue(((RadioButton) launch(SettingsActivity.class).findViewById(R.id.rbAdType3)).isChecked());

        // With ad_type 3 stored, a load request must upload an event whose adPlatType is ks. The
        // upload is awaited rather than asserted at once.
        AdManager.getInstance().toStartCheckLoadAd(main, 1, null);
        waitFor(() -> !uploads().isEmpty());
        assertEquals("ks", uploads().get(0).get("adPlatType").getAsString());
        click(settings, R.id.ivBackHome);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void musicPlaysWhileTheScreenIsInFront() {
        // Once the controller returns, the music already plays. Pausing must stop the shared
        // MusicManager's background music and resuming must restart it.
        ActivityController<MainActivity> main = controller(MainActivity.class);
        assertTrue(MusicManager.getInstance(main.get()).isBackgroundMusicPlaying());
        main.pause();
        assertFalse(MusicManager.getInstance(main.get()).isBackgroundMusicPlaying());
        main.resume();
        assertTrue(MusicManager.getInstance(main.get()).isBackgroundMusicPlaying());
    }
}
