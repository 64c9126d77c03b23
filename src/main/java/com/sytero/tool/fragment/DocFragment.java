/*
 * Builds one tab of the video-to-text screen: with no arguments or type 0, it shows a link input
 * and, while its view exists, listens on the default EventBus for a link to fill in. Any other
 * type shows the local-file entry instead and subscribes to nothing.
 */
package com.sytero.tool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sytero.library.base.event.BaseSimpleEvent;
import com.sytero.tool.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 视频提取文案的标签页：type 0 短视频链接（解析的链接填入输入框），1 本地音视频 */
@Route(path = "/tool/tool/createFrag/video/doc/fragment")
public class DocFragment extends Fragment {
    private EditText etLink;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tool_doc_fragment, container, false);
        // Missing arguments fall back to link mode; for example, type 1 hides etLink and shows
        // tvLocal.
        boolean link = getArguments() == null || getArguments().getInt("type") == 0;
        etLink = view.findViewById(R.id.etLink);
        etLink.setVisibility(link ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tvLocal).setVisibility(link ? View.GONE : View.VISIBLE);
        if (link) {
            // Registered only in link mode, since only etLink can take the event.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Subscribe
    public void showLink(BaseSimpleEvent<String> event) {
        // Other events of the same type are ignored; only this id sets the text.
        if ("FRAGMENT_SHOW_DIALOG_EVENT".equals(event.getEventId())) {
            etLink.setText(event.getEventData());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView so no event reaches a destroyed view.
        EventBus.getDefault().unregister(this);
    }
}
