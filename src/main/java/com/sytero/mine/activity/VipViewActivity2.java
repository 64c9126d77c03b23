/*
 * Runs the VIP purchase screen. It binds the view model's product adapter and asks the view model
 * for products; for users who are not VIP, it starts a one-second countdown from the number that
 * request returns. Taps on a payment method set paymentType on the view model. The pay button and
 * the confirm choice of the leave dialog both call createOrder, after which the view model's goPay
 * live data hands a sign string back to goPay, which starts PayManager. The result comes back
 * through onActivityResult, which either refreshes user data and shows a success dialog or shows
 * the error text.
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
import com.sytero.mine.databinding.VipActivityLayout2Binding;
import com.sytero.mine.viewmodel.VipViewModel2;
import com.sytero.module.common.pay.PayManager;
import com.sytero.module.common.pay.PrepayEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/mine/vip2")
public class VipViewActivity2 extends BaseViewActivity<VipActivityLayout2Binding, VipViewModel2> {
    /**
     * Created in initView over centerContainer; shows the loading spinner and the retry error
     * view.
     */
    private ULoadView loadView;
    /**
     * Latest leave dialog, kept so a successful payment result can dismiss it.
     */
    private VipDialog vipDialog;
    /**
     * Countdown length in seconds, taken from the product request result.
     */
    private long time;
    /**
     * Set once the leave dialog has been shown, so the next back press really exits.
     */
    private boolean isBack;
    /**
     * Remaining seconds from the latest countdown tick; handed to VipDialog when it opens.
     */
    private long currentTime;
    /**
     * True while no countdown runs: cleared on subscribe and set again on completion, so
     * startCountDown cannot start a second timer.
     */
    private boolean countDown = true;
    /**
     * Subscription of the running countdown, disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.vip_activity_layout2;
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
        // initView must run before requestProducts: it creates loadView, which the failure
        // callback uses.
        initView();
        requestProducts();
    }


    private void requestProducts() {
        // The callback gets null on failure, otherwise the countdown length; tapping the error
        // view repeats the whole request.
        mViewModel.getVipData(integer -> {
            if (integer == null) {
                loadView.showError("网络错误,点击重试", v -> {
                    requestProducts();
                });
            } else {
                // VIP users get no countdown, matching isShowDownCount being false for them in
                // initView.
                if (!AccountManager.isVip) {
                    time = integer;
                    startCountDown();
                }
            }
        });
    }

    private void initView() {
        loadView = new ULoadView(mBinding.centerContainer);

        mViewModel.isShowDownCount.set(!AccountManager.isVip);

        mBinding.ivBack.setOnClickListener(v -> {
            onBackPressed();
        });

        // Null values are ignored; true shows only the loading animation, false hides it.
        mViewModel.loading.observe(this, b -> {
            if (b != null) {
                if (b) {
                    loadView.showOnlyLoadingGif();
                } else {
                    loadView.hideGif();
                }
            }
        });

        // Payment starts only for a non-null, non-empty sign string from the view model.
        mViewModel.goPay.observe(this, signStr -> {
            if (signStr != null && !StringUtils.isEmpty(signStr)) {
                goPay(signStr);
            }
        });

        //Default select alipay
        mBinding.aliContainer.setSelected(true);
        mBinding.wxContainer.setSelected(false);

        mBinding.aliContainer.setOnClickListener(v -> {
            v.setSelected(true);
            // 21 sends goPay down the branch that passes the raw sign string to PayManager;
            // showPayPrice then recomputes the shown price.
            mViewModel.paymentType = 21;
            mBinding.wxContainer.setSelected(false);
            mBinding.ivWxCheck.setVisibility(View.INVISIBLE);
            mBinding.ivAliCheck.setVisibility(View.VISIBLE);
            mViewModel.showPayPrice();
        });

        mBinding.wxContainer.setOnClickListener(v -> {
            v.setSelected(true);
            // 13 sends goPay down the branch that parses the sign string as JSON into
            // PrepayEntity.
            mViewModel.paymentType = 13;
            mBinding.aliContainer.setSelected(false);
            mBinding.ivWxCheck.setVisibility(View.VISIBLE);
            mBinding.ivAliCheck.setVisibility(View.INVISIBLE);
            mViewModel.showPayPrice();
        });

        //设置文字划线
        mBinding.tvFixPrice.setPaintFlags(mBinding.tvFixPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        //支付宝
        mViewModel.paymentType = 21;
        // paymentType was just set to 21 to match the preselected alipay container. The tap only
        // asks for an order; payment begins when goPay emits.
        mBinding.tvPay.setOnClickListener(v -> {
            mViewModel.createOrder();
        });

        // The button text depends on VIP status: renew for VIP users, open for the rest.
        mViewModel.vipContent.set(AccountManager.isVip ? "立即续费" : "立即开通");
    }

    /**
     * 支付成功显示
     */
    private void showDialog() {
        VipConfirmDialog confirmDialog = new VipConfirmDialog(this);
        // Any callback from the dialog finishes the screen, whatever value it passes.
        confirmDialog.setListener(b -> {
            finish();
        });
        confirmDialog.show();
    }

    @Override
    public void onBackPressed() {
        // For a non-VIP user the first back press opens the leave dialog, and the second exits
        // because isBack is now true; VIP users exit at once.
        if (!AccountManager.isVip && !isBack) {
            showVipDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showVipDialog() {
        isBack = true;
        // The dialog gets the remaining seconds as of this moment.
        vipDialog = new VipDialog(this, currentTime);
        vipDialog.setListener(b -> {
            // True orders again with the current paymentType; false closes the dialog and the
            // screen.
            if (b) {
                mViewModel.createOrder();
            } else {
                vipDialog.dismiss();
                finish();
            }
        });
        vipDialog.show();
    }

    private void goPay(String signStr) {
        // Any other paymentType value starts no payment.
        if (mViewModel.paymentType == 21) {
            //支付宝
            PayManager.createPayment(this, null, signStr);
        } else if (mViewModel.paymentType == 13) {
            //微信支付
            PrepayEntity resp = new Gson().fromJson(signStr, PrepayEntity.class);
            // Gson throws if the sign string is not valid JSON for PrepayEntity.
            PayManager.createPayment(this, resp, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for PayManager's request code with RESULT_OK are handled; others leave
        // loading as it was.
        if (requestCode == PayManager.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                if (vipDialog != null) {
                    vipDialog.dismiss();
                }
                String result = data.getExtras().getString("pay_result");
                // The spinner is hidden before either outcome is shown.
                mViewModel.loading.setValue(false);
                if ("success".equals(result)) {
                    // Posts the refresh event on the default EventBus, reports the purchase, then
                    // shows the success dialog, which finishes the screen.
                    EventBus.getDefault().post(new BaseSimpleEvent<>("REFRESH_USER_INFO_DATA"));
                    Utils.report("100008", "pay", AccountManager.getUserName(), AccountManager.oaid);
                    showDialog();
                } else {
                    // Any result other than success shows the result with its error and extra
                    // text.
                    showMsg(result, data.getExtras().getString("error_msg"), data.getExtras().getString("extra_msg"));
                    return;
                }

            }
        }
    }

    /**
     * Joins the title with each non-empty part on a new line; title "fail", msg1 "x", msg2 null
     * gives "fail\nx".
     */
    public void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }
        AlertBottomDialog dialog = new AlertBottomDialog(this);
        dialog.setMsgContent(str);
        dialog.show();
    }


    private void startCountDown() {
        if (countDown) {
            //倒计时
            Observable.interval(0, 1, TimeUnit.SECONDS).take(time + 1).map(aLong -> {
                return time - aLong;
            }).compose(RxUtils.schedulersTransformer()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so onDestroy can stop the ticks.
                    disposable = d;
                    countDown = false;
                }

                @Override
                public void onNext(Long aLong) {
                    currentTime = aLong;
                    // Seconds are multiplied by 1000, into milliseconds, before formatting.
                    mViewModel.time.set(TimeUtil.stringForTime(aLong.intValue() * 1000));
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    // Allows a later startCountDown call to start a new timer.
                    countDown = true;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer update the view model after the screen is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
