/*
 * Base class for the Robolectric screen tests. Before each test it reads api_base_url from the
 * resources and starts ServerStandIn at that address; after each test it resets ARouter and the
 * logged-in account. The main looper runs in paused mode, so posted work runs only when a test
 * idles it. waitFor and settle mix idling with short sleeps, so that answers from background
 * threads are first posted and then run. The other helpers read a screen's view model by
 * reflection, search a view tree for text, and return the next Intent started through the
 * application.
 */
package com.sytero.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.host.ServerStandIn;
import com.sytero.library.base.account.AccountManager;
import com.sytero.yxiang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** Starts the server stand-in on the port of api_base_url and resets the app's static state after each test. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected Application app;
    protected String base;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        base = app.getString(R.string.api_base_url);
        ServerStandIn.start(base);
    }

    @After
    public void resetStatics() {
        // ARouter's destroy clears its state only in debug mode, so debug mode is switched on
        // first; the next test then starts from a fresh router.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        AccountManager.logout();
        // channel is a static field that a test may change, so it is set back to the resource
        // value.
        AccountManager.channel = app.getString(R.string.channel);
    }

    /** Runs the main looper until the condition holds (background requests answer on it). */
    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds of about 20 ms each. A condition that never holds gives up after
        // roughly six seconds without failing, and the caller's own assertion reports it.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            // Idling again after the sleep runs anything a background thread posted during the
            // sleep.
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets pending background answers and posted work run. */
    protected static void settle() throws InterruptedException {
        // Runs a fixed 15 rounds, about 300 ms in all, with no condition to stop early.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The mViewModel of a screen built on the library's base classes. */
    @SuppressWarnings("unchecked")
    protected static <T> T viewModel(Object screen) throws Exception {
        // Walks from the screen's own class up through its superclasses until one of them declares
        // mViewModel. If none does, the walk passes Object, reaches null, and getDeclaredField
        // then throws a NullPointerException.
        for (Class<?> c = screen.getClass(); ; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField("mViewModel");
                field.setAccessible(true);
                return (T) field.get(screen);
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
    }

    protected static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a shown TextView under view has exactly this text. */
    protected static boolean hasText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView) {
            // Both the exact text and the visibility count, so a matching view that is hidden
            // itself, or under a hidden ancestor, does not match.
            return text.contentEquals(((android.widget.TextView) view).getText()) && view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            // Searches the children depth-first and stops at the first match.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
