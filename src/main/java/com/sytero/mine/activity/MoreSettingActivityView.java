/*
 * Settings screen that shows the cache size, and offers logout, account cancellation and cache
 * clearing. It registers with EventBus in initDataParam and unregisters in onDestroy, so closeView
 * can finish the screen when another part of the app posts a BaseSimpleEvent with id
 * FINISH_CLOSE_VIEW. The cache size is read once from FileUtils into the view model's size field,
 * and reset to "0M" only after a clear succeeds. Cache clearing shows a loading dialog, deletes
 * image, video and Glide disk cache inside an Rx Observable, then dismisses the dialog.
 */
package com.sytero.mine.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.sytero.library.base.BaseViewToolBarActivity;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.dialog.LoadingDialog;
import com.sytero.library.base.event.BaseSimpleEvent;
import com.sytero.library.base.observer.ResponseObserver;
import com.sytero.library.base.utils.FileUtils;
import com.sytero.library.base.utils.RxUtils;
import com.sytero.library.base.utils.ToastUtil;
import com.sytero.mine.R;
import com.sytero.mine.databinding.ActivityMoreSettingBinding;
import com.sytero.mine.viewmodel.SettingsViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description: 我的-更多设置
 */
@Route(path = "/mine/mine/mineSetting")
public class MoreSettingActivityView extends BaseViewToolBarActivity<ActivityMoreSettingBinding, SettingsViewModel> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        setToolbarTitle("个人设置");
    }

    @Override
    public void initDataParam() {
        // Must stay paired with the unregister in onDestroy; without this registration closeView
        // never receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        mBinding.setViewModel(mViewModel);
        // Computed once here, so the shown value does not change until a successful clear
        // overwrites it.
        mViewModel.size.set(FileUtils.getCacheFileSize());
        mBinding.logoutContainer.setOnClickListener(v -> {      //退出登录
            // The screen closes right after AccountManager.logout, with no confirmation step.
            AccountManager.logout();
            finish();
        });
        mBinding.cancelContainer.setOnClickListener(v -> toCancelAccount());    //注销账号
        //清除缓存
        mBinding.removeGarbage.setOnClickListener(v -> cleanCache());
    }

    /**
     * 清除缓存
     */
    private void cleanCache() {
        // Shown before subscribing; doOnTerminate dismisses it on both completion and error, so a
        // failure cannot leave it on screen.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setLoadingMessage("正在清除缓存...");
        dialog.show();
        // The source emits true once if none of the three deletions throws; an exception is routed
        // to onError and never reaches the false branch below.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            FileUtils.clearCacheImageFile();    //清理图片缓存
            FileUtils.clearCacheVideoFile();    //清理视频缓存
            // This method must be called on a background thread.
            Glide.get(MoreSettingActivityView.this).clearDiskCache();    //清除本地缓存
            emitter.onNext(true);
            emitter.onComplete();
        }).compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(this::addSubscription)
                .doOnTerminate(dialog::dismiss)
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean != null && aBoolean) {
                            mViewModel.size.set("0M");
                        } else {
                            ToastUtil.Short("清除缓存失败，请重试");
                        }
                    }
                });
    }

    /**
     * 关闭界面
     *
     * @param baseSimpleEvent baseSimpleEvent
     */
    @Subscribe
    public void closeView(BaseSimpleEvent<String> baseSimpleEvent) {
        // Events with a null wrapper or any other id are ignored, so unrelated BaseSimpleEvent
        // posts do not close this screen.
        if (baseSimpleEvent != null && "FINISH_CLOSE_VIEW".equals(baseSimpleEvent.getEventId())){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void toCancelAccount() {
        // Navigates by route path with no extras.
        ARouter.getInstance().build("/mine/mine/mineFrag/cancel").navigation();
    }

}
