/*
 * Covers the home tab bar, the per-category material lists with their ad entries and paging, and
 * the search screen. Fragments come from ARouter routes and are attached to a bare
 * AppCompatActivity. The tests read the HomeViewModel's items list directly, so sizes include ad
 * entries, which are the items whose ttNativeExpressAd is set. The waits rely on fixed
 * ServerStandIn data: four categories, sixteen materials, and pages of known sizes.
 */
package com.sytero.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.sytero.home.activity.HomeViewSearchActivity;
import com.sytero.home.activity.MaterialViewDetailActivity;
import com.sytero.home.fragment.HomeItemFragment;
import com.sytero.home.viewmodel.HomeViewModel;
import com.sytero.host.ServerStandIn;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.entity.IndexType;
import com.sytero.module.common.domain.HomeItemBean;
import com.sytero.support.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeListsTest extends AppTestBase {

    private Fragment show(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so requireView works as soon as show
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static List<HomeItemBean> items(Fragment fragment) throws Exception {
        // The tests keep the returned list and watch it grow, relying on it being the same list
        // the screen fills.
        return AppTestBase.<HomeViewModel>viewModel(fragment).items;
    }

    private Fragment tab(int id, String name, int type) {
        IndexType indexType = new IndexType();
        indexType.id = id;
        indexType.name = name;
        indexType.type = type;
        // This route returns a fragment instance rather than starting an activity. The category
        // and position 1 go in as arguments.
        return show((Fragment) ARouter.getInstance().build("/home/view/homeFrag/item")
                .withSerializable("indexType", indexType).withInt("position", 1).navigation());
    }

    @Test
    public void homeShowsCategoryTabsCountAndRetriesAfterAFailure() throws Exception {
        Fragment home = show((Fragment) ARouter.getInstance().build("/home/view/homeFrag").navigation());
        View view = home.requireView();
        TabLayout tabs = view.findViewById(R.id.tabInfo);
        TextView count = view.findViewById(R.id.tvCount);
        // The tab count and the count text arrive separately, so the wait covers both.
        waitFor(() -> tabs.getTabCount() == 4 && count.length() > 0);
        assertEquals("视频", tabs.getTabAt(0).getText().toString());
        assertEquals("风景", tabs.getTabAt(3).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.boneView).getVisibility());
        assertEquals("已收录16个素材", count.getText().toString());
        assertEquals("the tabs are the home fragment's children", 4, home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof HomeItemFragment).count());

        // Stopping ServerStandIn makes the next home load fail and show the error container.
        // Restarting it at the same base lets a tap on that container retry.
        ServerStandIn.stop();
        View failed = show((Fragment) ARouter.getInstance().build("/home/view/homeFrag").navigation()).requireView();
        View error = failed.findViewById(R.id.errorContainer);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        ServerStandIn.start(base);
        error.performClick();
        TabLayout retried = failed.findViewById(R.id.tabInfo);
        waitFor(() -> retried.getTabCount() == 4);
        assertEquals(4, retried.getTabCount());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void materialListPagesInsertsAdsAndOpensDetail() throws Exception {
        // The channel is static and is set before the tab loads.
        AccountManager.channel = "toutiao_sub01";
        Fragment fragment = tab(2, "精选图片", 2);
        List<HomeItemBean> items = items(fragment);
        waitFor(() -> items.size() == 7);
        assertNotNull("ad at size-4 after the page", items.get(2).ttNativeExpressAd);
        assertTrue(AppTestBase.<HomeViewModel>viewModel(fragment).enableLoadMore.getValue());

        // Advancing the clock 2.1 s lets a delayed ad go in at index 3, taking the list from 7 to
        // 8.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertNotNull("ad at index 3 after 2 s", items.get(3).ttNativeExpressAd);
        assertEquals(8, items.size());

        // Paging is triggered by calling loadMoreData directly instead of scrolling.
        AppTestBase.<HomeViewModel>viewModel(fragment).loadMoreData();
        waitFor(() -> items.size() >= 9);
        // Growth can arrive in two steps, so the test waits for 9 and then settles before checking
        // 10. That is ten entries, three of them ads and seven materials.
        settle();
        assertEquals(10, items.size());
        assertFalse("a short page ends paging", AppTestBase.<HomeViewModel>viewModel(fragment).enableLoadMore.getValue());

        // A second tab is opened and copied, to show later that dismissing ads in the first list
        // leaves other lists alone.
        List<HomeItemBean> other = items(tab(4, "风景", 1));
        waitFor(() -> other.size() == 5);
        List<HomeItemBean> otherBefore = new ArrayList<>(other);
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // Each pass removes one of the three ads, leaving two, then one, while the seven materials
        // stay.
        for (int ads = 2; ads >= 1; ads--) {
            HomeItemBean ad = items.get(2);
            ViewGroup adRow = (ViewGroup) list.getChildAt(2).findViewById(R.id.adViewContainer);
            assertEquals(View.VISIBLE, adRow.getVisibility());
            // Child 1 of the ad view inside the row is its close control.
            View close = ((ViewGroup) adRow.getChildAt(0)).getChildAt(1);
            close.performClick();
            // The first dislike dialog is cancelled and the second confirmed with item 0, so each
            // pass checks both outcomes on the same ad.
            ShadowAlertDialog.getLatestAlertDialog().cancel();
            settle();
            assertTrue("a cancelled dislike keeps the ad", items.contains(ad));
            close.performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            settle();
            assertFalse("that ad is gone", items.contains(ad));
            assertEquals(7, items.size() - countAds(items));
            assertEquals(ads, countAds(items));
        }
        assertEquals("the other tab is unchanged", otherBefore, other);

        // After the removals, row 0 is the first material, whose tap opens the detail with type 2
        // and id 201.
        list.getChildAt(0).findViewById(R.id.itemContainer).performClick();
        Intent detail = nextStarted();
        assertEquals(MaterialViewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals(201, ((HomeItemBean) detail.getSerializableExtra("material")).id);
    }

    @Test
    public void typeOneTabSearchesItsNameAndFailuresShowTheError() throws Exception {
        Fragment videos = tab(4, "风景", 1);
        List<HomeItemBean> items = items(videos);
        waitFor(() -> items.size() >= 4);
        // An ad may or may not already sit at index 0 when the wait ends, so the first material is
        // read from index 0 or 1.
        assertEquals("雪山风景视频", items.get(items.get(0).ttNativeExpressAd != null ? 1 : 0).name);
        assertEquals(4, items.size() - countAds(items));
        // Once settled, the ad is at index 0.
        settle();
        assertNotNull(items.get(0).ttNativeExpressAd);
        RecyclerView list = videos.requireView().findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        // nextStarted gives null when no activity was started.
        assertNull("the default channel's blank ad card opens nothing", nextStarted());

        // Category id 99 is unknown to ServerStandIn, and the fragment shows the server's error
        // text.
        Fragment missing = tab(99, "不存在", 2);
        waitFor(() -> hasText(missing.requireView(), "分类不存在"));
        assertTrue(hasText(missing.requireView(), "分类不存在"));
    }

    @Test
    public void searchScreenListsHotWordsAndSearchesTappedOrTypedWords() throws Exception {
        ARouter.getInstance().build("/home/view/homeFrag/search/material").navigation();
        HomeViewSearchActivity activity = Robolectric.buildActivity(HomeViewSearchActivity.class, nextStarted()).setup().get();
        RecyclerView hot = activity.findViewById(R.id.hotRecycler);
        waitFor(() -> hot.getChildCount() == 4);
        Fragment result = activity.getSupportFragmentManager().findFragmentById(R.id.searchResult);
        List<HomeItemBean> items = items(result);

        ((TextView) activity.findViewById(R.id.etSearch)).setText("");
        activity.findViewById(R.id.tvSearch).performClick();
        settle();
        assertEquals(0, items.size());

        // Each hot-word tap selects that word, deselects the previous one and replaces the
        // results: 4 entries for word 0, then 5 for word 2.
        hot.getChildAt(0).performClick();
        waitFor(() -> items.size() == 4);
        assertTrue(hot.getChildAt(0).isSelected());
        hot.getChildAt(2).performClick();
        waitFor(() -> items.size() == 5);
        assertFalse(hot.getChildAt(0).isSelected());
        assertTrue(hot.getChildAt(2).isSelected());

        ((TextView) activity.findViewById(R.id.etSearch)).setText("视频");
        activity.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> items.size() == 6);
        AppTestBase.<HomeViewModel>viewModel(result).requestSearch(true);
        waitFor(() -> items.size() == 7);
        assertEquals(7, items.size());
    }

    /**
     * Counts entries carrying an ad; subtracting this from the size gives the materials.
     */
    private static int countAds(List<HomeItemBean> items) {
        int ads = 0;
        for (HomeItemBean item : items) {
            ads += item.ttNativeExpressAd != null ? 1 : 0;
        }
        return ads;
    }

}
