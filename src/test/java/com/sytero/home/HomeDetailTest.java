/*
 * Exercises the home module's detail screens, banner adapter, item holder and remaining HomeApi
 * calls against ServerStandIn. Each screen is reached by navigating an ARouter route, taking the
 * intent that navigation started, and building the activity from it. The tests then drive the
 * screen with clicks and looper idling, and check views, toasts, started intents and written
 * files. AccountManager.isVip is static and is switched on inside the tests that need a member.
 */
package com.sytero.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.home.activity.MaterialPkgViewDetailActivity;
import com.sytero.home.activity.MaterialPkgViewDetailActivity2;
import com.sytero.home.activity.MaterialViewDetailActivity;
import com.sytero.home.adapter.HomeBannerAdapter;
import com.sytero.home.adapter.ItemViewHolder;
import com.sytero.home.api.HomeApi;
import com.sytero.home.databinding.HomeFragmentItemBinding;
import com.sytero.home.domain.BannerBean;
import com.sytero.home.domain.HomeData;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.entity.BaseResponse;
import com.sytero.library.base.event.BaseSimpleEvent;
import com.sytero.library.base.http.RetrofitManager;
import com.sytero.library.base.utils.Utils;
import com.sytero.mine.activity.VipViewActivity;
import com.sytero.module.common.domain.HomeItemBean;
import com.sytero.support.AppTestBase;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeDetailTest extends AppTestBase {

    /** The host's media player answers a call in a wrong state as a device does: with an error, not a crash. */
    @Before
    public void emulateThePlayer() {
        // Registered before each test, so every MediaPlayer built during that test gets this
        // behaviour.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    private MaterialViewDetailActivity detail(int id, String name, String url, int type) {
        // setup() brings the activity to resumed and visible, so its views exist before any
        // assertion.
        return Robolectric.buildActivity(MaterialViewDetailActivity.class, route(id, name, url, type)).setup().get();
    }

    /**
     * Navigation only records the start of the activity. The material and type travel as extras in
     * the recorded intent, which detail() then builds.
     */
    private Intent route(int id, String name, String url, int type) {
        HomeItemBean material = new HomeItemBean();
        material.id = id;
        material.name = name;
        material.url = url;
        ARouter.getInstance().build("/home/view/homeFrag/material/detail").withSerializable("material", material)
                .withInt("type", type).navigation();
        return nextStarted();
    }


    @Test
    public void imageDetailDownloadIsForVipsAndNeedsAUrlAndPermission() throws Exception {
        // Type 2 opens the image form of the screen: the image view is visible and the button
        // reads "下载原图".
        MaterialViewDetailActivity image = detail(201, "风景图片", base + "files/image201.png", 2);
        assertEquals("下载原图", text(image, R.id.tvDownload));
        assertEquals(View.VISIBLE, image.findViewById(R.id.imageView).getVisibility());
        image.findViewById(R.id.tvDownload).performClick();
        // A non-member's download tap opens the VIP screen instead of downloading.
        assertEquals(VipViewActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Membership alone is not enough. Storage permission is not granted in this test, so the
        // tap shows the settings toast and opens the app-details settings page.
        AccountManager.isVip = true;
        MaterialViewDetailActivity denied = detail(201, "风景图片", base + "files/image201.png", 2);
        denied.findViewById(R.id.tvDownload).performClick();
        assertEquals("获取权限失败，请到设置中开启存储权限", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(denied).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // With membership still set, an empty url ends in the empty-link toast rather than a
        // download.
        MaterialViewDetailActivity empty = detail(207, "天空图片", "", 2);
        empty.findViewById(R.id.tvDownload).performClick();
        assertEquals("下载链接为空！", ShadowToast.getTextOfLatestToast());

        // Posting FINISH_CLOSE_VIEW on the default EventBus makes an open detail screen finish.
        EventBus.getDefault().post(new BaseSimpleEvent<String>("FINISH_CLOSE_VIEW"));
        assertTrue(empty.isFinishing());
    }

    @Test
    public void videoPlaysTicksPausesAndDownloadsForAVip() throws Exception {
        String url = base + "files/video101.mp4";
        // Registers a 3000 ms media with no preparation delay for this exact url. The seek bar
        // maximum of 3 below is that length in whole seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AccountManager.isVip = true;
        // Both storage permissions are granted, so the download tap later goes straight to
        // downloading.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only create and start run here, so the surface can be announced by hand before resume.
        ActivityController<MaterialViewDetailActivity> controller =
                Robolectric.buildActivity(MaterialViewDetailActivity.class, route(101, "城市夜景视频", url, 1)).create().start();
        MaterialViewDetailActivity video = controller.get();
        // Robolectric creates no real surface, so each registered callback is told surfaceCreated
        // with a null holder. That call is what lets playback begin in this test.
        for (SurfaceHolder.Callback callback : shadowOf((android.view.SurfaceView) video.findViewById(R.id.surfaceView))
                .getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(null);
        }
        // Runs whatever the callbacks posted before the activity resumes.
        ShadowLooper.idleMainLooper();
        controller.resume().visible();
        assertEquals("下载视频", text(video, R.id.tvDownload));
        SeekBar seekBar = video.findViewById(R.id.seekBar);
        assertEquals(3, seekBar.getMax());
        // Advancing the paused clock by 2 s moves the shadow player to 2000 ms, which the seek bar
        // shows as progress 2.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, seekBar.getProgress());
        // Tapping the video pauses it and shows the play icon.
        video.findViewById(R.id.surfaceView).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivPlayer).getVisibility());

        video.findViewById(R.id.tvDownload).performClick();
        // The download finishes asynchronously, so the test polls until the progress label reports
        // success.
        waitFor(() -> "下载成功".equals(text(video, R.id.tvProgress)));
        assertEquals("下载成功", text(video, R.id.tvProgress));
        // The download lands as the only file in the Video folder under Utils.sdPath(), and its
        // body is the text ServerStandIn serves for that url.
        File[] files = new File(Utils.sdPath(), "Video").listFiles();
        assertEquals(1, files.length);
        assertEquals("media video101.mp4", new String(java.nio.file.Files.readAllBytes(files[0].toPath()), "UTF-8"));
    }

    @Test
    public void packageDetailShowsThePackageAndOpensRecommendationsByChannel() throws Exception {
        // The package route takes only an id, 301 here, and the screen loads name, price and
        // recommendations for it.
        ARouter.getInstance().build("/home/view/homeFrag/sucaiPkg/detail").withInt("id", 301).navigation();
        MaterialPkgViewDetailActivity pkg = Robolectric.buildActivity(MaterialPkgViewDetailActivity.class, nextStarted()).setup().get();
        RecyclerView recommend = pkg.findViewById(R.id.recyclerView);
        // ServerStandIn recommends exactly one package for 301.
        waitFor(() -> recommend.getChildCount() == 1);
        assertEquals("节日素材包", text(pkg, R.id.tvName));
        assertEquals("¥9.9", text(pkg, R.id.tvPrice));
        recommend.getChildAt(0).performClick();
        // On the default channel the recommendation opens the first package screen again, now with
        // id 302.
        Intent next = nextStarted();
        assertEquals(MaterialPkgViewDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(302, next.getIntExtra("id", 0));

        // Switching to this channel makes the same tap open the second package screen, so the
        // target class depends on AccountManager.channel.
        AccountManager.channel = "toutiao_sub01";
        recommend.getChildAt(0).performClick();
        assertEquals(MaterialPkgViewDetailActivity2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bannerLoadsCoversAndHandsTheTappedBeanOn() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // blockingFirst waits for the first response, so the banner gets the real home data. That
        // data mixes a cover with an empty one at index 1.
        BaseResponse<HomeData> home = RetrofitManager.create(HomeApi.class).requestHomeData().blockingFirst();
        List<BannerBean> beans = home.data.banners;
        assertEquals("", beans.get(1).cover);
        List<Object> tapped = new ArrayList<>();
        Banner<BannerBean, HomeBannerAdapter> banner = new Banner<>(host);
        // tapped::add records whatever the adapter passes to its click callback.
        banner.setAdapter(new HomeBannerAdapter(beans, tapped::add));
        host.setContentView(banner);
        settle();
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0.
        RecyclerView pages = (RecyclerView) ((androidx.viewpager2.widget.ViewPager2) banner.getViewPager2()).getChildAt(0);
        ImageView shown = pages.getChildAt(0).findViewById(R.id.iv_banner_img);
        assertNotNull(shown.getDrawable());
        shown.performClick();
        // The object handed on is the same instance stored as the image's tag.
        assertSame(shown.getTag(), tapped.get(0));
    }

    @Test
    public void itemViewHolderHoldsTheBindingOfItsLayout() {
        View item = LayoutInflater.from(app).inflate(R.layout.home_fragment_item, null);
        // Inflating with a null parent is enough to check which binding type the holder creates.
        assertTrue(new ItemViewHolder(item).getBinding() instanceof HomeFragmentItemBinding);
    }

    @Test
    public void remainingHomeApiCallsAnswer() {
        HomeApi api = RetrofitManager.create(HomeApi.class);
        // Covers a plain success, a package id unknown to ServerStandIn (999 gives 404), and the
        // four hot words.
        assertEquals(200, api.requestCheckDetail().blockingFirst().code);
        assertEquals(404, api.getSuCaiPkgDetail(999).blockingFirst().code);
        assertEquals(4, api.loadHotWord().blockingFirst().data.size());
    }
}
