/*
 * Checks the person centre, my-materials and settings screens. Each is built with Robolectric's
 * full setup after setting the static AccountManager state it reads. Login and logout are done
 * through AccountManager rather than the server. Lists are awaited with waitFor because their data
 * arrives asynchronously from ServerStandIn.
 */
package com.sytero.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.utils.FileUtils;
import com.sytero.mine.activity.CancelAccountActivityView;
import com.sytero.mine.activity.MoreSettingActivityView;
import com.sytero.mine.activity.MyMaterialActivityView;
import com.sytero.mine.activity.UserPersonActivityView;
import com.sytero.support.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

public class MineScreensTest extends AppTestBase {


    @Test
    public void personShowsNameAndPackTextForSubChannel() throws Exception {
        AccountManager.login("token-demo", "印象用户");
        // On this channel the screen shows the pack line, filled from leftPack 2 and totalPack 5.
        AccountManager.channel = "toutiao_sub01";
        AccountManager.leftPack = 2;
        AccountManager.totalPack = 5;
        UserPersonActivityView activity = Robolectric.buildActivity(UserPersonActivityView.class).setup().get();
        settle();
        assertEquals("印象用户", text(activity, R.id.tvName));
        assertEquals("还可领取2个,共5个素材包可领取", text(activity, R.id.tvMaterialCount));
        assertEquals("个人中心", text(activity, R.id.toolbar_title));
    }

    @Test
    public void myMaterialsListTheUsersMaterialsOrShowEmptyOnFailure() throws Exception {
        AccountManager.login("token-demo", "印象用户");
        MyMaterialActivityView activity = Robolectric.buildActivity(MyMaterialActivityView.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // ServerStandIn holds two materials for this signed-in user.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());

        // Without a token the request fails, and the screen shows the empty view instead of the
        // list.
        AccountManager.logout();
        MyMaterialActivityView signedOut = Robolectric.buildActivity(MyMaterialActivityView.class).setup().get();
        waitFor(() -> signedOut.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void settingsClearCacheLogoutAndCancel() throws Exception {
        // A 3 MiB photo-cache file makes the size label start with "3.".
        File cached = FileUtils.newFiles(FileUtils.getPhotoPath(), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        AccountManager.login("token-demo", "印象用户");
        MoreSettingActivityView activity = Robolectric.buildActivity(MoreSettingActivityView.class).setup().get();
        settle();
        assertTrue(text(activity, R.id.tvSize).startsWith("3."));
        activity.findViewById(R.id.removeGarbage).performClick();
        // Once empty, this label shows 0M, whereas getCacheFileSize gives 0.0M.
        waitFor(() -> "0M".equals(text(activity, R.id.tvSize)));
        assertEquals("0M", text(activity, R.id.tvSize));
        assertFalse(cached.exists());

        activity.findViewById(R.id.cancelContainer).performClick();
        assertEquals(CancelAccountActivityView.class.getName(), nextStarted().getComponent().getClassName());
        // Logout leaves an empty token and closes the settings screen.
        activity.findViewById(R.id.logoutContainer).performClick();
        assertEquals("", AccountManager.getToken());
        assertTrue(activity.isFinishing());
    }
}
