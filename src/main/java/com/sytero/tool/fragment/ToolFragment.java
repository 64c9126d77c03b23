/*
 * Builds the tools tab: it inflates the tab layout and opens two routes from its entries, the
 * image creation screen and the video-to-text screen.
 */
package com.sytero.tool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.tool.R;

/** 工具：图片抠像、视频提取文案 */
@Route(path = "/tool/tool/createFrag")
public class ToolFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tool_fragment, container, false);
        view.findViewById(R.id.tool_image_create).setOnClickListener(v ->
                ARouter.getInstance().build("/tool/tool/createFrag/imageCreate").navigation(getActivity()));
        // The video route carries the int extra type set to 0.
        view.findViewById(R.id.tool_video_doc).setOnClickListener(v ->
                ARouter.getInstance().build("/tool/tool/createFrag/video/doc").withInt("type", 0).navigation(getActivity()));
        return view;
    }
}
