package com.galrovel.adplatformproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovel.adplatformproject.backend.AdBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as its Android host (not a test: surefire's patterns skip it).
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=ChengYuActivity] [-Dtap=but_ok,ivDmBtn]
 * Each step of -Dtap taps a view by its id name or its text, types text with id=text, or starts the
 * named screen (e.g. DengMiActivity) as am start would.
 * The host's part only: the ad backend stand-in on a free local port, an ANDROID_ID, media info
 * for MediaPlayer, the activity launch and the user's taps; it prints the texts shown and saves
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AdBackend backend = new AdBackend();
        System.setProperty("ad.baseUrl", backend.start());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "host-android-id");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));

        Activity activity = launch(System.getProperty("screen", "MainActivity"));
        for (String step : System.getProperty("tap", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("tap " + step);
            if (step.matches("[A-Z]\\w*Activity")) {
                activity = launch(step);
                continue;
            }
            String[] typed = step.split("=", 2);
            View target = find(activity, typed[0]);
            if (typed.length == 2) {
                ((TextView) target).setText(typed[1]);
            } else {
                target.performClick();
            }
            settle();
            if (shadowOf(activity).peekNextStartedActivity() != null) {
                activity = launch(shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName().substring(1));
            }
        }

        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        View decor = activity.getWindow().getDecorView();
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog(activity);
        if (dialog != null) {
            System.out.println("== dialog");
            View dialogView = dialog.getWindow().getDecorView();
            print(dialogView);
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
        backend.stop();
    }

    /** Starts a screen as the launcher or am start would. */
    private static Activity launch(String name) throws Exception {
        Class<?> screen = Class.forName(StartApp.class.getPackage().getName() + "." + name);
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
        settle();
        return activity;
    }

    /** The view with this id name, or else with this text, in the dialog that shows or the screen. */
    private static View find(Activity activity, String idOrText) {
        int resId = activity.getResources().getIdentifier(idOrText, "id", activity.getPackageName());
        for (View root : new View[]{dialog(activity) == null ? null : dialog(activity).getWindow().getDecorView(), activity.getWindow().getDecorView()}) {
            View view = root == null ? null : resId != 0 ? root.findViewById(resId) : withText(root, idOrText);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view " + idOrText);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The newest dialog that shows over this screen. */
    private static Dialog dialog(Activity activity) {
        Dialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == activity) {
                latest = dialog;
            }
        }
        return latest;
    }

    /** Lets the app's background replies (the ad backend's) reach the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println(id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
