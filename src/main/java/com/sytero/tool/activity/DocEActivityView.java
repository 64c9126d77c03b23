/*
 * The video-to-text page. It shows two tabs built from the same routed fragment, with type 0 for
 * short video links and type 1 for local audio/video, in a ViewPager tied to the tab bar. The
 * injected type chooses the starting tab. While the link tab is current, each onResume looks for
 * clipboard text containing "http" and asks whether to parse it; confirming posts the link on
 * EventBus as FRAGMENT_SHOW_DIALOG_EVENT and clears the clipboard. Activity results are forwarded
 * to the fragment the user last selected.
 */
package com.sytero.tool.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.library.base.BaseViewToolBarActivity;
import com.sytero.library.base.adapter.FragmentAdapter;
import com.sytero.library.base.dialog.AlertDialog;
import com.sytero.library.base.event.BaseSimpleEvent;
import com.sytero.library.base.utils.StringUtils;
import com.sytero.library.base.utils.Utils;
import com.sytero.tool.R;
import com.sytero.tool.databinding.ToolDocVideoActivityBinding;
import com.sytero.tool.viewmodel.DocViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 视频提取文案页面
 */
@Route(path = "/tool/tool/createFrag/video/doc")
public class DocEActivityView extends BaseViewToolBarActivity<ToolDocVideoActivityBinding, DocViewModel> {

    /**
     * Set only in onPageSelected, so it stays null until the user changes page.
     */
    private Fragment currentFragment;
    /**
     * Decides in onResume whether the clipboard is checked for a link.
     */
    private int currentPosition;

    // 0：短视频链接 1：本地音视频
    @Autowired
    public int type;

    /**
     * Order matches the tabs list: title i labels the fragment built with type i.
     */
    private String[] titles = new String[]{"短视频链接", "本地音视频"};

    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> tabs = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_doc_video_activity);
        setToolbarTitle("视频提取文案");
    }

    @Override
    public void initDataParam() {
        // Fills type from the intent; initFragment later reads it to pick the starting page.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        initFragment();
    }

    private void initFragment() {
        titleList.addAll(Arrays.asList(titles));
        //添加Fragment
        Fragment tab1 = (Fragment) ARouter.getInstance().build("/tool/tool/createFrag/video/doc/fragment").withInt("type", 0).navigation();
        tabs.add(tab1);
        Fragment tab2 = (Fragment) ARouter.getInstance().build("/tool/tool/createFrag/video/doc/fragment").withInt("type", 1).navigation();
        tabs.add(tab2);
        mBinding.viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), tabs, titleList));
        mBinding.tabInfo.setupWithViewPager(mBinding.viewPager);

        // The listener is added after setCurrentItem, so the initial selection does not update
        // currentFragment; currentPosition is set here.
        mBinding.viewPager.setCurrentItem(type);
        currentPosition = type;
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentFragment = tabs.get(position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // currentFragment is only set once the user switches pages
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the link tab checks the clipboard. The check is posted to the ViewPager's queue, so
        // it runs after onResume returns.
        if (currentPosition == 0) {
            mBinding.viewPager.post(DocEActivityView.this::dealDocString);
        }
    }

    private void dealDocString() {
        String pasteString = Utils.pasteString(this);
        if (!StringUtils.isEmpty(pasteString) && pasteString.contains("http")) {
            showAlertDialog(pasteString);
        }
    }

    private void showAlertDialog(String link) {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("发现链接，是否粘贴并解析？");
        dialog.setCanceledOnTouchOutside(false);

        // Clearing the clipboard on cancel keeps the same link from being offered again on the
        // next resume.
        dialog.setLeftButton("取消", v -> {
            Utils.clearClipboard(DocEActivityView.this);
            dialog.dismiss();
        });
        dialog.setRightButton("立即解析", v -> {
            dialog.dismiss();
            // Listeners for this event name on the default EventBus receive the link as event
            // data.
            BaseSimpleEvent<String> eventBean = new BaseSimpleEvent<>("FRAGMENT_SHOW_DIALOG_EVENT");
            eventBean.setEventData(link);
            EventBus.getDefault().post(eventBean);
            // Cleared after posting, so returning to the page does not prompt for the same link
            // again.
            Utils.clearClipboard(DocEActivityView.this);
        });
        dialog.show();
    }
}
