/*
 * Exercises two tool screens reached through ARouter: the photo cut-out screen,
 * CreateActivityView, and the video-to-text screen, DocEActivityView. The cut-out test starts with
 * no photo and a refused storage permission. It then saves a photo to the media store, picks it in
 * PhotoPickerActivity, crops it in UCropActivity, waits for the processed result and checks that
 * the free use is spent. answer does the system's part by building each screen started for a
 * result and passing its result back. The video test drives the paste dialog that a link on the
 * clipboard brings up.
 */
package com.sytero.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.library.base.dialog.AlertBottomDialog;
import com.sytero.library.base.utils.FileUtils;
import com.sytero.library.base.utils.KVCache;
import com.sytero.library.base.utils.Utils;
import com.sytero.library.photo.activity.PhotoPickerActivity;
import com.sytero.mine.activity.VipViewActivity;
import com.sytero.support.AppTestBase;
import com.sytero.tool.activity.CreateActivityView;
import com.sytero.tool.activity.DocEActivityView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

public class ToolScreensTest extends AppTestBase {

    private CreateActivityView openCutOut() {
        ARouter.getInstance().build("/tool/tool/createFrag/imageCreate").navigation();
        return Robolectric.buildActivity(CreateActivityView.class, nextStarted()).setup().get();
    }

    /** Hands the next started screen's answer back, as the host does. */
    private static <A extends Activity> A answer(Activity caller, Class<A> type) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        A started = Robolectric.buildActivity(type, request.intent).setup().get();
        // For the photo picker, the first row of its list (the list is the first child of the
        // content view) is clicked; that click is expected to set the result passed back below.
        if (started instanceof PhotoPickerActivity) {
            ListView list = (ListView) ((android.view.ViewGroup) started.findViewById(android.R.id.content)).getChildAt(0);
            list.performItemClick(list.getChildAt(0), 0, 0);
        }
        // The result is delivered with the request's own Intent, which is how the shadow matches
        // it to the caller's request code.
        shadowOf(caller).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        return started;
    }

    /** A photo in the host's media store, picked and cropped. */
    private void pickPhoto(CreateActivityView activity) throws Exception {
        // A 200 by 100 white image with a 40 by 40 blue square covering x 80 to 119 and y 30 to
        // 69.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int x = 80; x < 120; x++) {
            for (int y = 30; y < 70; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The callback asserts that the save worked; the picker then lists this photo as its first
        // item.
        FileUtils.saveImageFileByByte(app, png.toByteArray(), "person.png", ok -> assertTrue(ok));
        activity.findViewById(R.id.tvOpen).performClick();
        answer(activity, PhotoPickerActivity.class);
        answer(activity, UCropActivity.class);
    }

    @Test
    public void cutOutPicksUploadsAndShowsTheResultThenGatesTheNextFreeUse() throws Exception {
        CreateActivityView activity = openCutOut();
        activity.findViewById(R.id.tvStart).performClick();
        // With no photo picked, pressing start only shows a toast.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // Without storage permission, tvOpen shows an AlertBottomDialog, and its right button
        // opens the app's details page in the system settings.
        activity.findViewById(R.id.tvOpen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertBottomDialog);
        dialog.findViewById(R.id.tv_right).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Once both permissions are granted, tvOpen goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickPhoto(activity);
        activity.findViewById(R.id.tvStart).performClick();
        TextView start = activity.findViewById(R.id.tvStart);
        // The result comes back from the server on a background thread, so waitFor runs the looper
        // until the button shows the save label.
        waitFor(() -> "保存图片".contentEquals(start.getText()));
        assertEquals("保存图片", start.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivAfter).getVisibility());
        // The flag marks the free use as spent, and the second screen below still sees it.
        assertTrue(KVCache.getBoolean("KEY_PERSON_IMAGE_CREATE"));
        // Saving the result is gated: it shows the member-only toast and opens VipViewActivity.
        start.performClick();
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
        assertEquals(VipViewActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A second screen in the same test reads the KVCache flag, so pressing start is refused
        // with a toast and VipViewActivity opens instead.
        CreateActivityView second = openCutOut();
        pickPhoto(second);
        second.findViewById(R.id.tvStart).performClick();
        assertEquals("免费次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(VipViewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void videoToTextSelectsItsTabAndPastesAClipboardLink() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "看看 https://v.example.com/abc"));
        // With type 1 the screen opens on tab index 1, and no paste dialog may appear there.
        ARouter.getInstance().build("/tool/tool/createFrag/video/doc").withInt("type", 1).navigation();
        DocEActivityView local = Robolectric.buildActivity(DocEActivityView.class, nextStarted()).setup().get();
        settle();
        assertEquals(1, ((ViewPager) local.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("no paste dialog on the local tab", null, ShadowDialog.getLatestDialog());
        // Built with an empty Intent, type is not set, and the link on the clipboard brings up the
        // paste dialog.
        DocEActivityView activity = Robolectric.buildActivity(DocEActivityView.class, new Intent()).setup().get();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the dialog must put the whole clip text into etLink on the first page and
        // leave pasteString returning an empty string.
        dialog.findViewById(R.id.tv_right).performClick();
        settle();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        EditText link = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).requireView().findViewById(R.id.etLink);
        assertEquals("看看 https://v.example.com/abc", link.getText().toString());
        assertEquals("", Utils.pasteString(app));

        // Text without a link must bring up no dialog. ShadowDialog is reset first, so the null
        // check sees only the dialogs of this new screen.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "no link here"));
        ShadowDialog.reset();
        Robolectric.buildActivity(DocEActivityView.class, new Intent()).setup();
        settle();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The first dialog was closed earlier by its confirm button.
        assertFalse(dialog.isShowing());
    }
}
