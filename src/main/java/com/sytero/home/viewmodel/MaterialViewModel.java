/*
 * Observable fields for a material detail screen's binding, so setting a field updates any view
 * bound to it.
 */
package com.sytero.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.sytero.library.base.BaseViewModel;

/** 素材详情：标题是否显示、是否视频、下载按钮文字与下载进度 */
public class MaterialViewModel extends BaseViewModel {
    public final ObservableBoolean isShowTitle = new ObservableBoolean();
    public final ObservableBoolean isVideo = new ObservableBoolean();
    /**
     * Both strings start as "" rather than null, so bound text views show nothing before the first
     * set.
     */
    public final ObservableField<String> downloadText = new ObservableField<>("");
    public final ObservableField<String> downloadProgress = new ObservableField<>("");

    public MaterialViewModel(@NonNull Application application) {
        super(application);
    }
}
