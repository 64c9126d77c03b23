/*
 * Tests PrivacyActivity on its own, built from an empty Intent before each test. Agreeing, or
 * confirming the decline, returns RESULT_OK with ACTIVITY_PRIVACY_AGREE set to the choice and
 * finishes the screen. Cancelling the decline dialog, or pressing back, leaves the screen open.
 * The last test taps the second clickable span in the content text and checks that it routes to
 * WebViewViewActivity with the agreement url.
 */
package com.sytero.yxiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.sytero.module.common.activity.WebViewViewActivity;
import com.sytero.support.AppTestBase;
import com.sytero.yxiang.activity.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class PrivacyActivityTest extends AppTestBase {
    private PrivacyActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(PrivacyActivity.class, new Intent()).setup().get();
    }

    private Intent result() {
        // The decline path also returns RESULT_OK; the choice is carried only in the boolean
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    private Dialog decline() {
        activity.findViewById(R.id.tv_un_agree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeReturnsTrueAndFinishes() {
        activity.findViewById(R.id.tv_agree).performClick();
        // The default here is false, so the test fails if the extra is missing.
        assertTrue(result().getBooleanExtra("ACTIVITY_PRIVACY_AGREE", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineThenExitReturnsFalse() {
        decline().findViewById(R.id.tv_left).performClick();
        // The default here is true, so a missing extra fails this test too.
        assertFalse(result().getBooleanExtra("ACTIVITY_PRIVACY_AGREE", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineThenCancelAndBackKeepTheScreen() {
        Dialog dialog = decline();
        dialog.findViewById(R.id.tv_right).performClick();
        // The looper is idled before the check so that the dialog's dismissal has run.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Back is expected to be ignored, so the screen must not be finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void keywordTapOpensTheAgreementPage() {
        Spanned text = (Spanned) ((android.widget.TextView) activity.findViewById(R.id.tv_content)).getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // There must be exactly two keyword spans; index 1 opens the privacy agreement, as the
        // title checked below shows.
        assertEquals(2, spans.length);
        spans[1].onClick(activity.findViewById(R.id.tv_content));
        Intent started = nextStarted();
        assertEquals(WebViewViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("《隐私协议》", started.getStringExtra("title"));
        // The url is agreement_url with the title appended, unencoded, as the name query value.
        assertEquals(app.getString(R.string.agreement_url) + "?name=《隐私协议》", started.getStringExtra("url"));
    }
}
