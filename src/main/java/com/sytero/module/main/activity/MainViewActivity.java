/*
 * Hosts the three main tabs behind a one-time privacy gate: onCreate either builds the tabs at
 * once, when agreement is stored in KVCache, or starts the privacy screen and waits for its
 * result. An agreeing result stores the flag and builds the tabs; any other result, including a
 * missing Intent, closes the activity. initTabs creates every tab fragment up front, and select
 * switches among them by showing one and hiding the rest.
 */
package com.sytero.module.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.library.base.utils.KVCache;
import com.sytero.yxiang.R;

/**
 * 主页：首次运行先同意隐私协议（不同意则退出），然后是首页、工具、我的三个标签
 */
@Route(path = "/main/view/mainAct")
public class MainViewActivity extends AppCompatActivity {
    private static final int REQUEST_PRIVACY = 100;
    private static final String KEY_PRIVACY_AGREE = "KEY_PRIVACY_AGREE";
    private static final String[] TABS = {"/home/view/homeFrag", "/tool/tool/createFrag", "/mine/mine/mineFrag"};
    /**
     * Filled by initTabs in TABS order; select relies on every slot being set.
     */
    private final Fragment[] fragments = new Fragment[TABS.length];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        if (KVCache.getBoolean(KEY_PRIVACY_AGREE)) {
            initTabs();
        } else {
            startActivityForResult(new Intent().setClassName(this, "com.sytero.yxiang.activity.PrivacyActivity"), REQUEST_PRIVACY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PRIVACY) {
            // Going back from the privacy screen gives no data, which counts as refusal.
            if (data != null && data.getBooleanExtra("ACTIVITY_PRIVACY_AGREE", false)) {
                KVCache.putBoolean(KEY_PRIVACY_AGREE, true);
                initTabs();
            } else {
                finish();
            }
        }
    }

    private void initTabs() {
        ViewGroup bar = findViewById(R.id.main_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // main_tabs must have at least TABS.length children, in the same order as TABS.
        for (int i = 0; i < TABS.length; i++) {
            fragments[i] = (Fragment) ARouter.getInstance().build(TABS[i]).navigation(this);
            transaction.add(R.id.main_container, fragments[i]);
            // A copy of i is needed because the lambda can only capture an effectively final
            // value.
            int index = i;
            bar.getChildAt(i).setOnClickListener(v -> select(index));
        }
        // commitNow adds the fragments synchronously, so select(0) finds them already added.
        transaction.commitNow();
        select(0);
    }

    /**
     * Example: select(2) marks the third bar child as selected, shows fragments[2] and hides
     * fragments[0] and fragments[1].
     */
    private void select(int index) {
        ViewGroup bar = findViewById(R.id.main_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            bar.getChildAt(i).setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
    }
}
