package com.sytero.module.doc.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Route target; declares no behavior of its own.
 */
@Route(path = "/document/doc/documentFrag")
public class DocFragment extends Fragment {
}
