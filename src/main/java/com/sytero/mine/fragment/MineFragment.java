/*
 * Builds the profile tab: it inflates the tab layout and turns four entries into navigation, three
 * through ARouter paths and the membership entry through RouterUtils.toVipView.
 */
package com.sytero.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.library.base.utils.RouterUtils;
import com.sytero.mine.R;

/** 我的：个人中心、我的素材、设置、开通会员 */
@Route(path = "/mine/mine/mineFrag")
public class MineFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        view.findViewById(R.id.mine_person).setOnClickListener(v -> open("/mine/mine/mineFrag/person"));
        view.findViewById(R.id.mine_material).setOnClickListener(v -> open("/mine/mine/mineFrag/myMaterial"));
        view.findViewById(R.id.mine_setting).setOnClickListener(v -> open("/mine/mine/mineSetting"));
        view.findViewById(R.id.mine_vip).setOnClickListener(v -> RouterUtils.toVipView());
        return view;
    }

    /**
     * Opens a route with the hosting activity as the navigation context.
     */
    private void open(String path) {
        ARouter.getInstance().build(path).navigation(getActivity());
    }
}
