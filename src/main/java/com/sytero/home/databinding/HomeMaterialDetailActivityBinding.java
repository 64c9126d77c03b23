/*
 * Binds the material detail screen to two variables. The HomeItemBean supplies the title text. The
 * MaterialViewModel supplies four observed values: title visibility, video versus image display,
 * download label and progress text. Each setter invalidates everything, so the two may be set in
 * either order. The seek bar, surface, placeholder and progress views are only exposed for the
 * activity to drive.
 */
package com.sytero.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.library.base.databinding.BaseDataBinding;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.github.piasy.biv.view.BigImageView;
import com.sytero.home.viewmodel.MaterialViewModel;
import com.sytero.module.common.domain.HomeItemBean;

public class HomeMaterialDetailActivityBinding extends BaseDataBinding {
    /**
     * The sixteen ids fill b[1] to b[16] in this order.
     */
    private static final SparseIntArray sViewsWithIds = ids(R.id.videoView, R.id.surfaceView, R.id.placeHolderView, R.id.imageView,
            R.id.ivPlayer, R.id.back, R.id.tvTitle, R.id.bottomView, R.id.seekBarView, R.id.seekBar, R.id.tvTime, R.id.tvDownload,
            R.id.progressBarContainer, R.id.progressBar, R.id.progressBarPlus, R.id.tvProgress);
    public final View videoView;
    public final SurfaceView surfaceView;
    public final View placeHolderView;
    public final BigImageView imageView;
    public final ImageView ivPlayer;
    public final View back;
    public final TextView tvTitle;
    public final View bottomView;
    public final View seekBarView;
    public final SeekBar seekBar;
    public final TextView tvTime;
    public final TextView tvDownload;
    public final View progressBarContainer;
    public final ProgressBar progressBar;
    public final ProgressBar progressBarPlus;
    public final TextView tvProgress;
    private MaterialViewModel mViewModel;
    private HomeItemBean mDataBean;

    public HomeMaterialDetailActivityBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private HomeMaterialDetailActivityBinding(DataBindingComponent component, View root, Object[] b) {
        // 4 matches the registration slots 0 to 3 used in bind.
        super(component, root, 4);
        videoView = (View) b[1];
        surfaceView = (SurfaceView) b[2];
        placeHolderView = (View) b[3];
        imageView = (BigImageView) b[4];
        ivPlayer = (ImageView) b[5];
        back = (View) b[6];
        tvTitle = (TextView) b[7];
        bottomView = (View) b[8];
        seekBarView = (View) b[9];
        seekBar = (SeekBar) b[10];
        tvTime = (TextView) b[11];
        tvDownload = (TextView) b[12];
        progressBarContainer = (View) b[13];
        progressBar = (ProgressBar) b[14];
        progressBarPlus = (ProgressBar) b[15];
        tvProgress = (TextView) b[16];
    }

    public void setViewModel(MaterialViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public void setDataBean(HomeItemBean dataBean) {
        mDataBean = dataBean;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((MaterialViewModel) variable);
        } else if (variableId == BR.dataBean) {
            setDataBean((HomeItemBean) variable);
        }
        // True for either accepted id; any other id is ignored.
        return variableId == BR.viewModel || variableId == BR.dataBean;
    }

    @Override
    protected void bind() {
        // The title text comes from the data bean, while its visibility comes from the view model,
        // so each part updates only once its own variable is set.
        if (mDataBean != null) {
            tvTitle.setText(mDataBean.name);
        }
        if (mViewModel != null) {
            // Registering all four fields makes a later set on any of them re-run bind.
            updateRegistration(0, mViewModel.isShowTitle);
            updateRegistration(1, mViewModel.isVideo);
            updateRegistration(2, mViewModel.downloadText);
            updateRegistration(3, mViewModel.downloadProgress);
            tvTitle.setVisibility(mViewModel.isShowTitle.get() ? View.VISIBLE : View.GONE);
            // The video and image views never show together: isVideo true shows videoView and
            // hides imageView, and false does the reverse.
            videoView.setVisibility(mViewModel.isVideo.get() ? View.VISIBLE : View.GONE);
            imageView.setVisibility(mViewModel.isVideo.get() ? View.GONE : View.VISIBLE);
            // Download label and progress text are copied as they are each time bind runs.
            tvDownload.setText(mViewModel.downloadText.get());
            tvProgress.setText(mViewModel.downloadProgress.get());
        }
    }
}
