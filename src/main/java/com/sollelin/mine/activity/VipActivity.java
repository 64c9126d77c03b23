/*
 * Shows the membership purchase screen and drives its payment flow. initData binds the view
 * model's payment adapter, wires the back, payment-type and pay buttons, then asks the view model
 * for a duration that starts a one-second countdown for non-members. Payment strings arriving on
 * the goPay LiveData go to goPay, which hands them to PayManager, and the outcome comes back
 * through onActivityResult. A non-member's first back press opens a VipDialog carrying the seconds
 * left, and only a later press leaves. The countdown subscription is kept in a field so onDestroy
 * can stop it.
 */
package com.sollelin.mine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sytero.mine.BR;
import com.sytero.mine.R;
import com.sytero.mine.databinding.VipActivityLayoutBinding;
import com.sytero.mine.viewmodel.VipViewModel;
import com.sytero.module.common.pay.PayManager;
import com.sytero.module.common.pay.PrepayEntity;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other modules open the screen by path rather than by
 * class.
 */
@Route(path = "/mine/vip")
public class VipActivity extends BaseViewActivity<VipActivityLayoutBinding, VipViewModel> {
    /**
     * True while no countdown runs: onSubscribe clears it and onComplete sets it again, so
     * startCountDown cannot stack a second timer.
     */
    private boolean countDown = true; //标识定时器取消
    /**
     * Set once the back-press dialog has been shown, so the next back press exits normally.
     */
    private boolean isBack;
    /**
     * Countdown length in seconds, taken from the getVipData callback.
     */
    private long time;//倒计时时间
    private Disposable disposable;
    private ULoadView loadView;
    private VipDialog vipDialog;
    /**
     * Last remaining-seconds value emitted by the countdown, handed to VipDialog; stays 0 if no
     * tick has arrived.
     */
    private long currentTime;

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
        mViewModel.getVipData(integer -> {
            // Members get no countdown; for anyone else the callback value becomes the number of
            // seconds to count down.
            if (!AccountManager.isVip) {
                time = integer;
                startCountDown();
            }
        });
    }


    private void initView() {
        loadView = new ULoadView(mBinding.centerContainer);
        // The countdown area is shown only when the user is not yet a member at the time the
        // screen opens.
        mViewModel.isShowDownCount.set(!AccountManager.isVip);
        mBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mViewModel.loading.observe(this, loading -> {
            if (loading != null) {
                if (loading) {
                    loadView.showOnlyLoadingGif();
                } else {
                    loadView.hideGif();
                }
            }
        });
        mViewModel.isSelectForever.observe(this, (isForever) -> {
            if (isForever != null) {
                if (isForever) {
                    // AND with the inverted flag clears only the strike-through bit and keeps the
                    // other paint flags.
                    mBinding.vipFeature.tvMaterialPackage.setPaintFlags(mBinding.vipFeature.tvMaterialPackage.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // When the forever option is not selected, this line is struck through by
                    // OR-ing the flag in.
                    mBinding.vipFeature.tvMaterialPackage.setPaintFlags(mBinding.vipFeature.tvMaterialPackage.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        });
        mViewModel.goPay.observe(this, payInfo -> {
            // Null or empty payment strings are ignored, so nothing is launched without order
            // data.
            if (payInfo != null && !StringUtils.isEmpty(payInfo)) {
                goPay(payInfo);
            }
        });
        // The initial selection matches paymentType 21 set further down; the check icons only
        // change on clicks, so their start state is whatever the layout gives.
        mBinding.aliContainer.setSelected(true);
        mBinding.wxContainer.setSelected(false);
        mBinding.aliContainer.setOnClickListener(v -> {
            v.setSelected(true);
            mViewModel.paymentType = 21; //支付宝
            mBinding.wxContainer.setSelected(false);
            mBinding.ivWxCheck.setVisibility(View.INVISIBLE);
            mBinding.ivAliCheck.setVisibility(View.VISIBLE);
            mViewModel.showPayPrice();
        });
        mBinding.wxContainer.setOnClickListener(v -> {
            v.setSelected(true);
            mViewModel.paymentType = 13; //微信
            mBinding.aliContainer.setSelected(false);
            mBinding.ivWxCheck.setVisibility(View.VISIBLE);
            mBinding.ivAliCheck.setVisibility(View.INVISIBLE);
            mViewModel.showPayPrice();
        });
        // The list price is always shown struck through.
        mBinding.tvFixPrice.setPaintFlags(mBinding.tvFixPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mViewModel.paymentType = 21;
        mBinding.tvPay.setOnClickListener(v -> mViewModel.createOrder());
        mViewModel.vipContent.set(AccountManager.isVip ? "立即续费" : "立即开通");
    }

    @Override
    public void onBackPressed() {
        // Example: a non-member's first press shows the dialog and sets isBack, and a second press
        // reaches super; members always leave at once.
        if (!AccountManager.isVip && !isBack) {
            showVipDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showVipDialog() {
        isBack = true;
        vipDialog = new VipDialog(this, currentTime);
        vipDialog.setListener(isVip -> {
            if (isVip) {
                // Choosing to pay orders from inside the dialog without closing it;
                // onActivityResult dismisses it when a payment result returns.
                mViewModel.createOrder();
            } else {
                vipDialog.dismiss();
                VipActivity.this.finish();
            }
        });
        vipDialog.show();
    }


    private void goPay(String payInfo) {
        // Type 21 passes the payment string as is, type 13 parses it as JSON into a PrepayEntity,
        // and any other type launches nothing.
        if (mViewModel.paymentType == 21) {
            PayManager.createPayment(this, null, payInfo);
        } else if (mViewModel.paymentType == 13) {
            Gson gson = new Gson();
            PrepayEntity prepayEntity = gson.fromJson(payInfo, PrepayEntity.class);
            PayManager.createPayment(VipActivity.this, prepayEntity, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the payment request is handled; any other result leaves the
        // loading state as it is.
        if (requestCode == PayManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            if (vipDialog != null) {
                vipDialog.dismiss();
            }
            String msg = data.getExtras().getString("pay_result");
            // Setting false makes the loading observer hide the gif.
            mViewModel.loading.setValue(false);
            if ("success".equals(msg)) {
                // Subscribers of this event on the default EventBus are expected to reload the
                // user's info.
                EventBus.getDefault().post(new BaseSimpleEvent<>("REFRESH_USER_INFO_DATA"));
                //上报支付成功。
                Utils.report("100008", "pay", AccountManager.getUserName(), AccountManager.oaid);
                // The confirmation dialog finishes the screen on any click.
                showDialog();
            } else {
                showMsg(msg, data.getExtras().getString("error_msg"), data.getExtras().getString("extra_msg"));
            }
        }
    }

    private void showDialog() {
        VipConfirmDialog dialog = new VipConfirmDialog(this);
        dialog.setListener(isClick -> finish());
        dialog.show();
    }

    /**
     * Joins the non-empty parts with newlines, e.g. ("fail", "timeout", null) gives
     * "fail\ntimeout".
     */
    public void showMsg(String title, String msg1, String msg2) {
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

    /**
     * Example with time 3: interval emits 0..3 (take 4) and map turns them into 3, 2, 1, 0, so the
     * first value shows at once and the last is 0.
     */
    private void startCountDown() {
        if (countDown) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(time + 1)
                    .map(aLong -> time - aLong)
                    .compose(RxUtils.schedulersTransformer()).subscribe(new Observer<Long>() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    // Finished countdowns clear the guard so a new one may start.
                    countDown = true;
                }


                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                    // Storing the disposable here lets onDestroy stop the ticks.
                    countDown = false;
                }

                @Override
                public void onNext(Long aLong) {
                    currentTime = aLong;
                    // Remaining seconds times 1000 are passed to the formatter, e.g. 65 becomes
                    // 65000.
                    mViewModel.time.set(TimeUtil.stringForTime(aLong.intValue() * 1000));
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Disposing stops further ticks from writing to the view model after the screen is
            // gone.
            disposable.dispose();
            disposable = null;
        }
    }
}
