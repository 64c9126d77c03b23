/*
 * Shows one material item full screen and lets VIP users download it, either as a video on a
 * SurfaceView or as a zoomable image. ARouter injection fills material and type, initData builds
 * the player and binds the views, and type picks the video or image setup. For video,
 * surfaceCreated hands the surface to the MediaPlayer and starts async preparation. Once prepared,
 * playback starts and a main-thread Handler ticks the seek bar once per second. Downloads first
 * request storage permission, then either save the shown image to the gallery or fetch the video
 * with a DownloadClient that reports progress into the view model.
 */
package com.sytero.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.piasy.biv.view.ImageSaveCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.home.databinding.HomeMaterialDetailActivityBinding;
import com.sytero.home.viewmodel.MaterialViewModel;
import com.sytero.library.base.BaseViewActivity;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.entity.DownloadTask;
import com.sytero.library.base.event.BaseSimpleEvent;
import com.sytero.library.base.oss.DownloadClient;
import com.sytero.library.base.utils.FileUtils;
import com.sytero.library.base.utils.RouterUtils;
import com.sytero.library.base.utils.ScreenUtils;
import com.sytero.library.base.utils.StringUtils;
import com.sytero.library.base.utils.TimeUtil;
import com.sytero.library.base.utils.ToastUtil;
import com.sytero.library.base.utils.Utils;
import com.sytero.library.base.widget.loadView.ULoadView;
import com.sytero.module.common.domain.HomeItemBean;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/home/view/homeFrag/material/detail")
public class MaterialViewDetailActivity extends BaseViewActivity<HomeMaterialDetailActivityBinding, MaterialViewModel> implements SurfaceHolder.Callback {

    /**
     * Filled from the "material" Intent extra; its url is the image or video source, and a
     * non-empty name makes the title show.
     */
    @Autowired
    public HomeItemBean material;//素材
    /**
     * A value of 1 gives the video setup and any other value gives the image setup, while
     * downloadFile saves the image only when the value is exactly 2.
     */
    @Autowired
    public int type;//1-视频，2-图片
    private DownloadClient downloadClient;//下载器
    private SurfaceHolder surfaceHolder;//surface-holder
    private MediaPlayer mediaPlayer;//播放器
    /**
     * Holds whole seconds as read in startSeekBarView; after that, each Handler tick adds one
     * rather than re-reading the player.
     */
    private int currentPosition;//当前进度
    /**
     * Truncated to whole seconds, so a 90,500 ms clip gives 90.
     */
    private int duration;//总时长(s)
    /**
     * Set on the first progress callback so the spinner is hidden only once; nothing in this class
     * resets it, so it stays true for any later download.
     */
    private boolean isGone = false;//加载动画是否已隐藏
    private ULoadView loadView;//加载

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.home_material_detail_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initDataParam() {
        // Fills material and type from the Intent, which initData then reads; the EventBus
        // registration lets closeView receive events and is undone in onDestroy.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initImmersionBar() {

        ImmersionBar.with(this)
                .statusBarColor(com.sytero.library.base.R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarColor(com.sytero.library.base.R.color.black)
                .navigationBarDarkIcon(false)
                .init();

    }

    @Override
    public void initData() {
        initImmersionBar();
        // The title shows only when the name is non-empty, and isVideo is true only for type 1.
        mViewModel.isShowTitle.set(!StringUtils.isEmpty(material.name));
        mViewModel.isVideo.set(type == 1);
        // The player and the surface callback are created for both types; surfaceCreated later
        // attaches the display and starts loading material.url.
        mediaPlayer = new MediaPlayer();
        surfaceHolder = mBinding.surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Wraps the surface with a loading animation whose gif is hidden in onPrepared.
        loadView = new ULoadView(mBinding.surfaceView);
        mBinding.setDataBean(material);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mBinding.back.setOnClickListener(view -> finish());

        if (type == 1) {
            initVideoView();
        } else {
            initImageView();
        }

    }

    private void initImageView() {
        mViewModel.downloadText.set("下载原图");
        mBinding.bottomView.setVisibility(View.VISIBLE);
        mBinding.imageView.showImage(Uri.parse(material.url));
        mBinding.imageView.setImageSaveCallback(new ImageSaveCallback() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.Short("保存成功");
            }

            @Override
            public void onFail(Throwable throwable) {
                ToastUtil.Short("保存失败");
            }
        });

        // Both the image and the video setup send the download button through the VIP check.
        mBinding.tvDownload.setOnClickListener(view -> vipDownload());
    }

    private void vipDownload() {
        // Non-VIP users are sent to the VIP page and nothing is downloaded.
        if (AccountManager.isVip) {
            download(material.url);
        } else {
            RouterUtils.toVipView();
        }
    }

    private void initVideoView() {
        mViewModel.downloadText.set("下载视频");
        // Tapping the video pauses it, shows the play button and drops pending ticks, so the seek
        // bar freezes at its current value.
        mBinding.surfaceView.setOnClickListener(view -> {
            mBinding.ivPlayer.setVisibility(View.VISIBLE);
            pause();
            handler.removeMessages(0);
        });
        // Returning true consumes every touch, so the seek bar only displays progress and cannot
        // be dragged to seek.
        mBinding.seekBar.setOnTouchListener((view, motionEvent) -> true);
        mBinding.tvTime.setText("11'");
        mBinding.tvDownload.setOnClickListener(view -> vipDownload());
        // Resuming goes through startSeekBarView, which re-reads the player position, so the tick
        // count continues from the real position.
        mBinding.ivPlayer.setOnClickListener(view -> {
            view.setVisibility(View.GONE);
            mediaPlayer.start();
            startSeekBarView();
        });
    }

    /**
     * @description SeekBar进度条
     **/
    private void startSeekBarView() {
        mBinding.bottomView.setVisibility(View.VISIBLE);
        mBinding.seekBarView.setVisibility(View.VISIBLE);

        mBinding.placeHolderView.postDelayed(() -> mBinding.placeHolderView.setVisibility(View.GONE), 100);

        mBinding.seekBarView.setVisibility(View.VISIBLE);
        // Both values are truncated to whole seconds to match the one-second tick, so 90,500 ms
        // and 30,999 ms give 90 and 30; the time label gets the full millisecond duration.
        duration = mediaPlayer.getDuration() / 1000;
        currentPosition = mediaPlayer.getCurrentPosition() / 1000;
        mBinding.seekBar.setMax(duration);
        mBinding.tvTime.setText(TimeUtil.stringForTime(mediaPlayer.getDuration()));
        // Starts the tick loop at once, so the first message shows the current second.
        handler.sendEmptyMessage(0);
    }

    /**
     * Each tick writes currentPosition to the seek bar, then increments it, and reschedules itself
     * one second later while the new value is still within duration. With duration 3 and a start
     * of 0 it shows 0, 1, 2, 3 over four ticks; currentPosition then reaches 4, and the play
     * button is shown instead of another tick.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            mBinding.seekBar.setMax(duration);
            mBinding.seekBar.setProgress(currentPosition++);
            if (currentPosition <= duration) {
                sendEmptyMessageDelayed(0, 1000);
            } else {
                mBinding.ivPlayer.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * @param url
     * @description 下载操作
     **/
    @SuppressLint("CheckResult")
    private void download(String url) {
        // An empty or null url stops here, before any permission prompt.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.Short("下载链接为空！");
            return;
        }

        // The result arrives asynchronously. Only a grant continues to downloadFile, while a
        // denial or an error in the request shows a toast and opens the app settings.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        downloadFile(url);
                    } else {
                        ToastUtil.Short("获取权限失败，请到设置中开启存储权限");
                        Utils.toAndroidSetting(this);
                    }
                }, t -> {
                    t.printStackTrace();
                    ToastUtil.Short("获取权限失败，请到设置中开启存储权限");
                    Utils.toAndroidSetting(this);
                });

    }

    /**
     * @param url
     * @description 下载操作
     **/
    private void downloadFile(String url) {
        //1-视频，2-图片
        if (type == 2) {
            // The image is saved by the image view itself, whose save callback set in
            // initImageView shows the success or failure toast.
            mBinding.imageView.saveImageIntoGallery();
            return;
        }
        // The download button is swapped for the progress container while the download runs;
        // onError swaps them back, and onComplete leaves the progress shown.
        mBinding.tvDownload.setVisibility(View.GONE);
        mBinding.progressBarContainer.setVisibility(View.VISIBLE);
        DownloadTask task = new DownloadTask();
        task.setUrl(url);
        task.setOutputDir(Utils.sdPath() + "/Video");
        // The name ends in a 14-digit timestamp precise to the second, so names differ only
        // between downloads started in different seconds.
        task.setFileName("Soso_Video_" + TimeUtil.getCurrentTime("yyyyMMddHHmmss") + ".mp4");
        startDownload(task);
    }

    /**
     * 启动下载
     *
     * @param task 下载任务
     */
    private void startDownload(DownloadTask task) {
        // A null task is ignored without touching any view.
        if (task == null) {
            return;
        }

        //显示加载动画
        mBinding.progressBarPlus.setVisibility(View.VISIBLE);
        mViewModel.downloadProgress.set("正在下载");

        // A new client is built for each download and stored in downloadClient, replacing any
        // earlier reference.
        downloadClient = new DownloadClient(task);
        downloadClient.setListener(new DownloadClient.DownloadListener() {
            @Override
            public void onStart(Disposable disposable) {
                mViewModel.downloadProgress.set("正在下载");
                mBinding.progressBarPlus.setVisibility(View.VISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onProgress(long downloaded, long total) {
                // The percentage is computed in float and truncated, so 512 of 2048 bytes gives 25
                // and 2047 of 2048 gives 99.
                int progress = (int) (downloaded * 100f / total);

                //隐藏加载动画
                if (!isGone) {
                    mBinding.progressBarPlus.setVisibility(View.GONE);
                }
                isGone = true;
                mBinding.progressBar.setProgress(progress);
                mBinding.progressBar.setMax(100);
                mViewModel.downloadProgress.set("正在下载(" + progress + "%)");
            }

            @Override
            public void onError(String errCode, String errMsg) {
                ToastUtil.Short("下载失败：" + errMsg);
                mBinding.tvDownload.setVisibility(View.VISIBLE);
                mBinding.progressBarContainer.setVisibility(View.GONE);
            }

            @Override
            public void onComplete(File file) {
                ToastUtil.Short("下载成功");
                mViewModel.downloadProgress.set("下载成功");
                // The finished file is copied into the gallery; the callback ignores whether that
                // succeeded, and the success toast above has already been shown either way.
                if (file != null) {
                    FileUtils.saveVideoGallery(MaterialViewDetailActivity.this, file, isSuccess -> {

                    });
                }
            }
        });
        downloadClient.download();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and drops pending ticks, so the seek bar does not
        // advance while the page is hidden.
        pause();
        handler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also hides the play button whenever playback is resumed here, and restarts the tick.
        start();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Uses the holder field from initData rather than the parameter; preparation starts only
        // once the surface exists.
        mediaPlayer.setDisplay(surfaceHolder);
        setPlayVideo();
    }

    private void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void start() {
        // Does nothing when already playing; the seek bar restarts only if the player reports that
        // it is playing after the start call.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mBinding.ivPlayer.setVisibility(View.GONE);
            mediaPlayer.start();
            if (mediaPlayer.isPlaying()) {
                startSeekBarView();
            }
        }
    }

    private void setPlayVideo() {
        try {
            // If this throws, the prepared listener never fires and no playback starts.
            mediaPlayer.setDataSource(material.url);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            mediaPlayer.prepareAsync();
            // Registered after prepareAsync returns. On preparation it hides the loading gif,
            // sizes the surface, starts playback and starts the seek bar tick.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    loadView.hideGif();
                    setVideoSize();
                    mp.start();
                    startSeekBarView();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.Short("视频加载失败");
        }


    }

    /**
     * @param event 事件
     * @description 收到关闭事件时结束页面
     **/
    @Subscribe
    public void closeView(BaseSimpleEvent<String> event) {
        // Only an event with id FINISH_CLOSE_VIEW closes this page; null events and other ids are
        // ignored.
        if (event != null && "FINISH_CLOSE_VIEW".equals(event.getEventId())) {
            finish();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

    }

    // 按屏幕等比缩放视频，并在父布局中居中
    private void setVideoSize() {
        // The larger of the two video-to-screen ratios is used so that the whole frame fits on
        // screen. For a 1920x1080 video on a 1080x2340 screen the ratios are about 1.78 and 0.46,
        // and dividing by 1.78 and rounding up gives about 1080x608. A video smaller than the
        // screen gets a ratio below 1 and is scaled up.
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        float widthRatio = videoWidth / (float) screenWidth;
        float heightRatio = videoHeight / (float) screenHeight;

        float ratio = Math.max(widthRatio, heightRatio);
        float ceilWidth = (float) Math.ceil(videoWidth / ratio);
        float ceilHeight = (float) Math.ceil(videoHeight / ratio);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((int) ceilWidth, (int) ceilHeight);

        // Constraining all four sides to the parent centres the resized surface both horizontally
        // and vertically.
        layoutParams.startToStart = ConstraintSet.PARENT_ID;
        layoutParams.endToEnd = ConstraintSet.PARENT_ID;
        layoutParams.topToTop = ConstraintSet.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;


        mBinding.surfaceView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from initDataParam, then releases the player and
        // removes pending ticks so that nothing updates the views after destruction.
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
        }
        handler.removeMessages(0);
        handler = null;
    }
}
