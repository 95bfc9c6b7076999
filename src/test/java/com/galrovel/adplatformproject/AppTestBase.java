/*
 * Base for the Robolectric tests. setUpHost runs before each test and tearDownHost after it. The
 * main looper is run by hand through idle, waitFor and settle, and helpers click views, read texts
 * and toasts, and filter the backend's uploads by the current ANDROID_ID. Screens launched through
 * controller are recorded so tearDownHost can destroy them.
 */
package com.galrovel.adplatformproject;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galrovel.adplatformproject.backend.AdBackend;
import com.galrovel.adplatformproject.event.AdLoadEvent;
import com.galrovel.adplatformproject.manager.AdManager;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: the ad backend stand-in (one for the whole run, since
 * HttpManager reads ad.baseUrl once), a new ANDROID_ID for each test, media info for MediaPlayer,
 * and the activities a test started, destroyed after it. Also collects the AdLoadEvents posted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one backend and its URL last across all tests in the JVM. It starts on the first
     * setUp, and this class never stops it.
     */
    protected static AdBackend backend;
    private static String baseUrl;
    /**
     * Counts setUps across tests. Together with nanoTime it makes every ANDROID_ID new, so uploads
     * and counters from earlier tests never count toward this one.
     */
    private static int devices;

    protected String androidId;
    protected final List<AdLoadEvent> events = new ArrayList<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUpHost() throws Exception {
        if (backend == null) {
            backend = new AdBackend();
            baseUrl = backend.start();
        }
        System.setProperty("ad.baseUrl", baseUrl);
        System.clearProperty("stub.noFill");
        androidId = "device-" + (++devices) + "-" + System.nanoTime();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId);
        // Every data source plays as a 3000 ms media with no preparation delay, so MediaPlayer can
        // prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Drops a callback that an earlier test left on the AdManager singleton.
        AdManager.getInstance().setLoadAdCallBack(null);
        // Registers this instance so onAdLoadEvent collects events. tearDownHost unregisters it so
        // a finished test receives no more events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDownHost() {
        EventBus.getDefault().unregister(this);
        // Destroys screens still alive so they do not outlast the test; screens a test already
        // destroyed are skipped.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        System.clearProperty("stub.noFill");
        System.clearProperty("stub.play");
        System.clearProperty("stub.ecpm");
    }

    @Subscribe
    public void onAdLoadEvent(AdLoadEvent event) {
        // Stores the two values read at post time, so a sender that reuses or changes the object
        // afterwards cannot alter recorded events.
        AdLoadEvent copy = new AdLoadEvent();
        copy.setAdTypeValue(event.getAdTypeValue());
        copy.setAdLoadState(event.getAdLoadState());
        events.add(copy);
    }

    protected <T extends Activity> ActivityController<T> controller(Class<T> screen) {
        // setup() drives the activity through create, start and resume to visible, and idle then
        // runs the work it posted to the main looper.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        controllers.add(controller);
        idle();
        return controller;
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return controller(screen).get();
    }

    /** Launches the app and agrees to the protocol, so the SDKs and HttpManager start. */
    protected MainActivity agree() {
        MainActivity main = launch(MainActivity.class);
        click(dialog(), R.id.but_ok);
        return main;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, while replies arrive from the backend. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails with an assertion after 5 seconds. Each pass sleeps 10 ms so background threads
        // such as OkHttp's can finish, then runs the main-thread tasks through which their replies
        // arrive.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    /** Runs the main thread for a while, for what must not happen. */
    protected static void settle() throws InterruptedException {
        // 40 passes of 10 ms, about 400 ms in all.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null once the latest dialog is dismissed, so callers can assert that no dialog is
        // open.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The ad events that this test's device uploaded to the backend. */
    protected List<JsonObject> uploads() {
        List<JsonObject> mine = new ArrayList<>();
        // The shared backend holds uploads from every test in the run, so only this device's
        // uploads are kept.
        for (JsonObject event : backend.events()) {
            if (androidId.equals(event.get("androidId").getAsString())) {
                mine.add(event);
            }
        }
        return mine;
    }

    /** The text of the latest toast, from Toast.makeText or utilcodex's ToastUtils. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // getTextOfLatestToast gives null for a toast built with a custom view; the text is then
        // read from android.R.id.message inside that view.
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        View message = toast.getView().findViewById(android.R.id.message);
        return ((TextView) message).getText().toString();
    }
}
