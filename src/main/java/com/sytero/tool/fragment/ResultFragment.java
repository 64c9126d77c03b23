package com.sytero.tool.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Route target; declares no behavior of its own.
 */
@Route(path = "/tool/tool/createFrag/material/result/fragment")
public class ResultFragment extends Fragment {
}
