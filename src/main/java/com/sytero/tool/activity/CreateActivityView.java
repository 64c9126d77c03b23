/*
 * A photo cutout screen. After storage permission is granted, the user picks one album image, and
 * UCrop crops it to at most 1280x1280; the cropped file becomes the "before" image. Starting
 * extraction uploads that file through OSSClient and passes the first uploaded reference to the
 * view model's getKouImage. A non-empty result is shown as the "after" image over the original,
 * with a slider that sweeps across by itself. isExtract and afterImage switch the start button
 * from extracting to saving, and both actions are gated by the VIP flag or a one-time free-use key
 * in KVCache.
 */
package com.sytero.tool.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.sytero.library.base.BaseBindingAdapter;
import com.sytero.library.base.BaseViewToolBarActivity;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.activity.ClipImageActivity;
import com.sytero.library.base.dialog.AlertBottomDialog;
import com.sytero.library.base.oss.OSSClient;
import com.sytero.library.base.utils.FileUtils;
import com.sytero.library.base.utils.ImagePreviewUtils;
import com.sytero.library.base.utils.KVCache;
import com.sytero.library.base.utils.RouterUtils;
import com.sytero.library.base.utils.RxUtils;
import com.sytero.library.base.utils.ScreenUtils;
import com.sytero.library.base.utils.StringUtils;
import com.sytero.library.base.utils.ToastUtil;
import com.sytero.library.base.utils.Utils;
import com.sytero.library.base.widget.loadView.ULoadView;
import com.sytero.library.photo.ImagePickFragment;
import com.sytero.library.photo.UPhotoPicker;
import com.sytero.library.photo.activity.PhotoPickerActivity;
import com.sytero.library.photo.model.MediaBean;
import com.sytero.tool.R;
import com.sytero.tool.databinding.CreateImageActivityBinding;
import com.sytero.tool.viewmodel.ImageViewModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/tool/tool/createFrag/imageCreate")
public class CreateActivityView extends BaseViewToolBarActivity<CreateImageActivityBinding, ImageViewModel> implements ImagePickFragment.ActivityResultListener {

    /**
     * Wraps bottomView; whether it is showing loading is how mRequestListener tells that an image
     * load ends an extraction.
     */
    private ULoadView loadView;
    /**
     * True once a cutout result is displayed and reset by setImageView; together with a non-empty
     * afterImage it makes the start button save instead of extract.
     */
    private boolean isExtract;
    /**
     * Local path of the cropped picked image; empty means nothing has been picked, and
     * extractImage refuses to start.
     */
    private String beforeImage;
    /**
     * Non-empty string returned by getKouImage, loaded into ivAfter and later handed to
     * downloadImage.
     */
    private String afterImage;
    /**
     * UCrop's destination: a new .jpg in the photo directory, named by the current millisecond
     * time.
     */
    private String mOutputPath;

    /**
     * Width of ivAfter and step per tick, both set in autoSlider; for example, a width of 1080
     * with count 50 gives an integer step of 21.
     */
    private int screenWidth;
    private int interval;
    /**
     * Number of slide steps; the timer emits count + 2 ticks.
     */
    private int count = 50;
    private Disposable disposable;
    private boolean countDown = true;
    /**
     * Held in a field so onDestroy can cancel an upload still in flight.
     */
    private OSSClient ossClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_image_activity);
    }

    @Override
    public void initData() {
        setToolbarTitle("图片抠像");
        initView();
    }

    private void initView() {
        loadView = new ULoadView(mBinding.bottomView);
        mBinding.sliderView.setOnViewDragListener(this::dragView);
        // Selected marks the button's "start" state; it is cleared only after a result is shown.
        mBinding.tvStart.setSelected(true);

        mBinding.tvOpen.setOnClickListener(v -> openAlbum());
        mBinding.tvStart.setOnClickListener(v -> extractImage());

        // Posted so initSlideView runs after layout, when sliderView.getWidth() is measured; read
        // earlier, the width would be 0 and the slider would not be centred.
        mBinding.sliderView.post(CreateActivityView.this::initSlideView);
    }

    private void initSlideView() {
        BaseBindingAdapter.loadLocalImage(mBinding.ivBefore, mBinding.ivAfter.getDrawable(), R.mipmap.icon_person_background, mRequestListener);
        // Centres the slider: on a 1080-wide screen with a 60-wide slider, x = 540 - 30 = 510, and
        // the alpha overlay starts at the slider's middle, 540.
        int leftWidth = ScreenUtils.getScreenWidth() / 2 - mBinding.sliderView.getWidth() / 2;
        mBinding.sliderView.setX(leftWidth);
        mBinding.ivBackgroundAlpha.setX(leftWidth + mBinding.sliderView.getWidth() / 2);
    }

    @SuppressLint("CheckResult")
    private void openAlbum() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The callback gets true only when both storage permissions are granted; otherwise a
        // dialog offers the app settings.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // 开启相册
                        UPhotoPicker.getPhotoPicker().setEnableImageSelect(true).setMaxPhotoCount(1);
                        Intent intent = new Intent(CreateActivityView.this, PhotoPickerActivity.class);
                        // Request code 1 is handled by the first branch of onActivityResult.
                        ImagePickFragment.startActivityForResult(CreateActivityView.this, intent, 1, CreateActivityView.this);
                    } else {
                        showPermissionDialog("获取权限失败，请到设置中开启存储权限");
                    }
                });
    }

    private void showPermissionDialog(String msg) {
        AlertBottomDialog dialog = new AlertBottomDialog(this);
        dialog.setMsgContent(msg);
        dialog.setListener(v -> Utils.toAndroidSetting(CreateActivityView.this));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three result paths: code 1 is the album pick, which starts a crop; code 2 is
        // ClipImageActivity output; UCrop.REQUEST_CROP is the finished crop. The last two both end
        // in setImageView.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            List<MediaBean> list = (List<MediaBean>) data.getSerializableExtra("extra_result_media");
            // Only the first item is read, matching the picker's max count of 1; non-image items
            // are ignored.
            MediaBean bean = list.get(0);
            if (bean != null && MediaBean.TYPE_IMAGE == bean.getType()) {
                mOutputPath = FileUtils.newFiles(FileUtils.getPhotoPath(), System.currentTimeMillis() + ".jpg").getPath();
                // UCrop is started from this activity, so its result returns here with
                // UCrop.REQUEST_CROP.
                UCrop.of(Uri.fromFile(new File(bean.getPath())), Uri.fromFile(new File(mOutputPath))).withMaxResultSize(1280,1280).start(this);
            }
        } else if (resultCode == RESULT_OK && requestCode == 2 && data != null) {
            ClipImageActivity.ClipOptions options = ClipImageActivity.ClipOptions.createFromBundle(data);
            String clipPath = options.getOutputPath();
            if (clipPath != null) {
                setImageView(clipPath);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            final Uri resultUri = UCrop.getOutput(data);
            String path = resultUri.getPath();
            if (path != null) {
                setImageView(path);
            }
        }
    }

    /**
     * Returns the screen to its pre-extraction state before showing a new image: it hides the
     * after image, slider and overlay and restores the start label, so an old result can't be
     * saved for the new picture.
     */
    private void setImageView(String path) {
        beforeImage = path;
        isExtract = false;
        mBinding.tvStart.setSelected(true);
        mBinding.tvStart.setText("开始抠像");
        mBinding.ivAfter.setVisibility(View.GONE);
        mBinding.sliderView.setVisibility(View.INVISIBLE);
        mBinding.ivBackgroundAlpha.setVisibility(View.INVISIBLE);
        BaseBindingAdapter.loadLocalImage(mBinding.ivBefore, mBinding.ivAfter.getDrawable(), beforeImage, mRequestListener);
    }

    /**
     * Has two modes. With a result on screen, the button saves it, for VIP users only. Otherwise
     * it starts an extraction if an image is picked and the user is VIP or hasn't used the free
     * attempt.
     */
    private void extractImage() {
        if (isExtract && !StringUtils.isEmpty(afterImage)) {
            if (AccountManager.isVip) {
                FileUtils.downloadImage(afterImage);
            } else {
                ToastUtil.Short("会员专享");
                RouterUtils.toVipView();
            }
            return;
        }
        if (StringUtils.isEmpty(beforeImage)) {
            ToastUtil.Short("请选择图片");
        } else if (AccountManager.isVip || !KVCache.getBoolean("KEY_PERSON_IMAGE_CREATE")) {
            List<String> strings = new ArrayList<>();
            // The upload list holds just the picked image.
            strings.add(beforeImage);
            loadView.showOnlyLoadingGif("解析中...");
            ossClient = new OSSClient(strings, "");
            ossClient.setApplyId("1");
            ossClient.setUploadListener(new OSSClient.UploadListener() {
                @Override
                public void onStart(Disposable disposable) {
                    loadView.showOnlyLoadingGif("解析中...");
                }

                @Override
                public void onProgress(int progress, int total) {

                }

                @Override
                public void onComplete(List<String> files) {
                    // Only the first uploaded file reference is sent for cutout.
                    if (files != null && files.size() > 0) {
                        loadView.showOnlyLoadingGif("抠像中...");
                        mViewModel.getKouImage(files.get(0), s -> {
                            // On an empty result the state is left unchanged, so the user can
                            // press start again.
                            if (StringUtils.isEmpty(s)) {
                                loadView.hideGif();
                                ToastUtil.Short("解析失败");
                            } else {
                                KVCache.putBoolean("KEY_PERSON_IMAGE_CREATE",true);
                                isExtract = true;
                                mBinding.tvStart.setSelected(false);
                                mBinding.tvStart.setText("保存图片");
                                mBinding.sliderView.setVisibility(View.VISIBLE);
                                mBinding.ivBackgroundAlpha.setVisibility(View.VISIBLE);
                                afterImage = s;
                                mBinding.ivAfter.setVisibility(View.VISIBLE);
                                // When this load finishes, mRequestListener sees the loading view
                                // still showing, hides it and starts the automatic slide.
                                BaseBindingAdapter.loadPickImage(mBinding.ivAfter, mBinding.ivBefore.getDrawable(), afterImage, mRequestListener);
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {
                    loadView.hideGif();
                    ToastUtil.Short("上传失败");
                }
            });
            ossClient.uploadImage();
        } else {
            ToastUtil.Short("免费次数已用完");
            RouterUtils.toVipView();
        }
    }

    private final RequestListener<Drawable> mRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Loads made while loading is showing are the extraction's result; plain picks and the
            // placeholder skip the auto slide.
            if (loadView.isShowLoading()) {
                loadView.hideGif();
                autoSlider();
            }
            // Applies the loaded image's matrix to ivBefore for every successful load, including
            // loads into ivAfter, so both views line up.
            ImagePreviewUtils.setImageViewMatrix(resource, mBinding.ivBefore);
            // Returning false lets Glide still place the drawable into its target.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
            return false;
        }
    };

    /**
     * Ticks every 100 ms starting at once, for count + 2 = 52 ticks (about 5.1 s). Each tick
     * passes the width, the step and the tick index to sliderView.autoSlider.
     */
    private void autoSlider() {
        //图片总宽度
        screenWidth = mBinding.ivAfter.getWidth();
        //每次滑动距离
        interval = screenWidth / count;

        if (countDown) {
            Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                    .take(count + 2)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is kept for onDestroy. Auto-slide mode stays on
                            // from subscription until the last tick completes.
                            disposable = d;
                            mBinding.sliderView.setAutoSlide(true);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            mBinding.sliderView.autoSlider(screenWidth, interval, aLong.intValue());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            mBinding.sliderView.setAutoSlide(false);
                        }
                    });
        }
    }

    /**
     * Moves the alpha overlay to the x position reported while the user drags the slider.
     */
    private void dragView(float x) {
        mBinding.ivBackgroundAlpha.setX(x);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps ticks from touching the binding after the activity is
        // destroyed.
        if (disposable != null)
            disposable.dispose();
        if (ossClient != null) {
            ossClient.cancel();
        }
    }
}
