/*
 * Checks the first-run privacy flow of MainViewActivity. The launcher starts PrivacyActivity for a
 * result; the test builds that screen from the request, presses agree or decline, and hands the
 * result back by hand. Agreeing stores KEY_PRIVACY_AGREE in KVCache and brings up three tab
 * fragments, while declining finishes the launcher.
 */
package com.sytero.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sytero.home.fragment.HomeFragment;
import com.sytero.library.base.utils.KVCache;
import com.sytero.mine.fragment.MineFragment;
import com.sytero.module.main.activity.MainViewActivity;
import com.sytero.support.AppTestBase;
import com.sytero.tool.fragment.ToolFragment;
import com.sytero.yxiang.R;
import com.sytero.yxiang.activity.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MainViewActivityTest extends AppTestBase {

    /** Starts the launcher and answers its privacy request with the given button. */
    private MainViewActivity launch(boolean agree) {
        MainViewActivity main = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        // The launcher must ask for the privacy result during setup. If the request is null, the
        // next line fails with a NullPointerException.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PrivacyActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, request.intent).setup().get();
        if (agree) {
            privacy.findViewById(R.id.tv_agree).performClick();
        } else {
            privacy.findViewById(R.id.tv_un_agree).performClick();
            // Declining opens a dialog whose left button confirms the exit; pressing it makes
            // PrivacyActivity set its declining result.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        }
        // Robolectric does not pass results between activities by itself, so the result code and
        // Intent are copied back to the launcher here.
        shadowOf(main).receiveResult(request.intent, shadowOf(privacy).getResultCode(), shadowOf(privacy).getResultIntent());
        return main;
    }

    @Test
    public void firstRunAgreeShowsTheTabsAndALaterRunAsksNoMore() throws Exception {
        MainViewActivity main = launch(true);
        assertTrue(KVCache.getBoolean("KEY_PRIVACY_AGREE"));
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof ToolFragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(2) instanceof MineFragment);
        // Only the home tab shows at first, so the third fragment starts hidden. Clicking tab
        // index 2 must then hide the first fragment.
        assertTrue(main.getSupportFragmentManager().getFragments().get(2).isHidden());
        ((android.view.ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());

        // A second launcher in the same test reads the KVCache value stored by the first, so it
        // must start no privacy request.
        MainViewActivity later = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        assertNull(shadowOf(later).getNextStartedActivityForResult());
        assertTrue(later.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
    }

    @Test
    public void firstRunDeclineClosesTheApp() {
        MainViewActivity main = launch(false);
        assertTrue(main.isFinishing());
        assertTrue(!KVCache.getBoolean("KEY_PRIVACY_AGREE"));
    }
}
