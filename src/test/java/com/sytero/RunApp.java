/*
 * The run has no assertions: its results are the PNG files and the printed text lists. Native
 * graphics mode makes draw() produce real pixels. Paused looper mode means posted main-thread work
 * runs only when the test idles the looper.
 */
package com.sytero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytero.host.ServerStandIn;
import com.sytero.yxiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the host's part. Starts the server stand-in, launches the launcher from the manifest, lets the
 * main looper run, starts what it asks for, and writes each window as a PNG to target/run/ with its visible texts.
 * Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class RunApp {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServerStandIn.start(app.getString(R.string.api_base_url));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop ends after three windows, or earlier when a window starts nothing, because
        // getNextStartedActivity then returns null.
        for (int window = 1; intent != null && window <= 3; window++) {
            // The class is loaded by the name in the intent's component, so any activity the
            // previous one started can be built. setup() carries it through create, start and
            // resume to visible.
            Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
            // Fifty rounds of idling with 20 ms sleeps give background work about a second to post
            // its results back to the paused main looper.
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            show(activity, window);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        ServerStandIn.stop();
    }

    private static void show(Activity activity, int window) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap from rejecting a zero size when the decor view has not
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Files are named by window number and activity class, so they sort in the order the
        // windows were opened.
        File out = new File("target/run/" + window + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println("window " + window + ": " + activity.getClass().getName() + " -> " + out.getPath() + "\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Only non-empty TextViews are listed, one per indented line. Subclasses such as buttons
        // and edit fields count too.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
