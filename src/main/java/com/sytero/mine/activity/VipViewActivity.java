/*
 * VIP purchase screen. For non-VIP users it starts a countdown from the value getVipData hands
 * back, and the first back press opens VipDialog instead of leaving. Tapping pay, or confirming in
 * that dialog, calls createOrder. goPay then sends the order info posted on goPay to PayManager,
 * choosing the call by paymentType. The payment result comes back in onActivityResult, which on
 * success posts a refresh event and shows a confirmation, and otherwise shows the error text. The
 * countdown subscription is kept in disposable and disposed in onDestroy.
 */
package com.sytero.mine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.sytero.library.base.BaseViewActivity;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.dialog.AlertBottomDialog;
import com.sytero.library.base.dialog.VipConfirmDialog;
import com.sytero.library.base.dialog.VipDialog;
import com.sytero.library.base.event.BaseSimpleEvent;
import com.sytero.library.base.utils.RxUtils;
import com.sytero.library.base.utils.StringUtils;
import com.sytero.library.base.utils.TimeUtil;
import com.sytero.library.base.utils.Utils;
import com.sytero.library.base.widget.loadView.ULoadView;
import com.sytero.mine.BR;
import com.sytero.mine.R;
import com.sytero.mine.databinding.VipActivityLayoutBinding;
import com.sytero.mine.viewmodel.VipViewModel;
import com.sytero.module.common.pay.PayManager;
import com.sytero.module.common.pay.PrepayEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: VIP
 */
@Route(path = "/mine/mine/vip")
public class VipViewActivity extends BaseViewActivity<VipActivityLayoutBinding, VipViewModel> {
    private VipDialog vipDialog;
    /**
     * Guards startCountDown. It is false from subscription until completion, so a second countdown
     * cannot start while one is running.
     */
    private boolean countDown = true;
    /**
     * Seconds to count down, as delivered by getVipData.
     */
    private long time;
    private Disposable disposable;
    /**
     * Latest remaining seconds from the countdown, handed to VipDialog so the dialog starts from
     * the same value.
     */
    private long currentTime;

    /**
     * Set once the back dialog has been shown, so the next back press leaves normally.
     */
    private boolean isBack;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.vip_activity_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initDataParam() {
        initImmersionBar();
    }

    @Override
    public void initData() {
        mBinding.setAdapter(mViewModel.payAdapter);
        initView();
        // VIP users get no countdown, because the callback ignores the value for them.
        mViewModel.getVipData(s -> {
            if (!AccountManager.isVip) {
                time = s;
                startCountDown();
            }
        });
    }

    private ULoadView loadView;

    private void initView() {
        loadView = new ULoadView(mBinding.centerContainer);
        // The countdown text is visible only for non-VIP users.
        mViewModel.isShowDownCount.set(!AccountManager.isVip);
        mBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mViewModel.loading.observe(this, aBoolean -> {
//            加载中样式
            if (aBoolean != null) {
                if (aBoolean) {
                    loadView.showOnlyLoadingGif();
                } else {
                    loadView.hideGif();
                }
            }
        });
        mViewModel.isSelectForever.observe(this, aBoolean -> {
            if (aBoolean != null) {
                // The bit operations add or clear only the strikethrough flag and keep the other
                // paint flags intact.
                if (aBoolean) {
                    //选中
                    mBinding.vipFeature.tvMaterialPackage.setPaintFlags(mBinding.vipFeature.tvMaterialPackage.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                } else {
                    //未选中
                    mBinding.vipFeature.tvMaterialPackage.setPaintFlags(mBinding.vipFeature.tvMaterialPackage.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        });

        mViewModel.goPay.observe(this, orderInfo -> {
            if (orderInfo != null && !StringUtils.isEmpty(orderInfo)) {
                goPay(orderInfo);
            }
        });

        // The ali container is preselected, matching the default paymentType assigned below.
        mBinding.aliContainer.setSelected(true);
        mBinding.wxContainer.setSelected(false);

        mBinding.aliContainer.setOnClickListener(v -> {
            v.setSelected(true);
            // goPay sends the order info for this value to PayManager as a plain string.
            mViewModel.paymentType = 21;
            mBinding.wxContainer.setSelected(false);
            mBinding.ivWxCheck.setVisibility(View.INVISIBLE);
            mBinding.ivAliCheck.setVisibility(View.VISIBLE);
            mViewModel.showPayPrice();
        });
        mBinding.wxContainer.setOnClickListener(v -> {
            v.setSelected(true);
            // goPay parses the order info for this value as JSON into PrepayEntity.
            mViewModel.paymentType = 13;
            mBinding.aliContainer.setSelected(false);
            mBinding.ivWxCheck.setVisibility(View.VISIBLE);
            mBinding.ivAliCheck.setVisibility(View.INVISIBLE);
            mViewModel.showPayPrice();
        });

        // The fixed price is always struck through.
        mBinding.tvFixPrice.setPaintFlags(mBinding.tvFixPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The default is set here so a pay tap without touching either container uses the
        // preselected one.
        mViewModel.paymentType = 21;
        mBinding.tvPay.setOnClickListener(v -> {
            mViewModel.createOrder();
        });

        mViewModel.vipContent.set(AccountManager.isVip ? "立即续费" : "立即开通");
    }

    @Override
    public void onBackPressed() {
        // Example: a non-VIP user's first back press sets isBack and opens the dialog. Declining
        // there finishes the screen, and any later back press falls through to super.
        if (!AccountManager.isVip && !isBack) {
            showVipDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showVipDialog() {
        isBack = true;
        vipDialog = new VipDialog(this, currentTime);
        // On true the dialog stays open while the order is created; onActivityResult dismisses it
        // once a payment result arrives.
        vipDialog.setListener(s -> {
            if (s) {
                mViewModel.createOrder();
            } else {
                vipDialog.dismiss();
                finish();
            }
        });
        vipDialog.show();
    }

    /**
     * 开始支付调起微信或者支付宝APP来支付
     *
     * @param orderInfo orderInfo
     */
    private void goPay(String orderInfo) {
        // Any other paymentType value does nothing.
        if (mViewModel.paymentType == 21) {
            PayManager.createPayment(this, null, orderInfo);
        } else if (mViewModel.paymentType == 13) {
            PrepayEntity prepayEntity = new Gson().fromJson(orderInfo, PrepayEntity.class);
            PayManager.createPayment(this, prepayEntity, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the payment request code is handled; other results leave the
        // screen unchanged.
        if (requestCode == PayManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            if (vipDialog != null) {
                vipDialog.dismiss();
            }
            String result = data.getExtras().getString("pay_result");
            // Setting false hides the loading gif through the observer in initView.
            mViewModel.loading.setValue(false);
            if ("success".equals(result)) {
                //支付成功
                //发送更新用户信息
                EventBus.getDefault().post(new BaseSimpleEvent<>("REFRESH_USER_INFO_DATA"));
                // Reports the payment with the user name and oaid from AccountManager.
                Utils.report("100008", "pay", AccountManager.getUserName(), AccountManager.oaid);
                //显示续费成功dialog
                showDialog();
            } else {
                // The raw result string becomes the title, and the error and extra messages are
                // appended under it.
                showMsg(result, data.getExtras().getString("error_msg"), data.getExtras().getString("extra_msg"));
            }
        }
    }

    private void showDialog() {
        VipConfirmDialog vipConfirmDialog = new VipConfirmDialog(this);
        vipConfirmDialog.setListener(v -> {
            finish();
        });
        vipConfirmDialog.show();
    }


    /**
     * 显示支付失败原因
     */
    public void showMsg(String title, String msg1, String msg2) {
        // Example: title "fail", msg1 "x" and an empty msg2 give "fail\nx". A null or empty part
        // adds no line.
        String str = title;
        if (msg1 != null && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (msg2 != null && msg2.length() != 0) {
            str += "\n" + msg2;
        }

        AlertBottomDialog dialog = new AlertBottomDialog(this);
        dialog.setMsgContent(str);
        dialog.show();
    }


    private void startCountDown() {
        if (countDown) {
            // The interval ticks 0, 1, 2 and so on. take(time + 1) with time - i maps them to time
            // down to 0. With time 3 the screen shows 3, 2, 1, 0, then completes.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(time + 1)
                    .map(i -> time - i)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                            countDown = false;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            currentTime = aLong;
                            // Seconds are multiplied by 1000 because TimeUtil.stringForTime is
                            // given milliseconds.
                            mViewModel.time.set(TimeUtil.stringForTime((int) (aLong * 1000)));
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            // Re-allows startCountDown after the countdown reaches zero.
                            countDown = true;
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the ticks so they no longer update the view model after the screen is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
