/*
 * Drives the membership page: getVipData fills items and hands the countdown seconds to a
 * callback, and a tap in payAdapter reaches select, which stores the chosen product and refreshes
 * the price texts. createOrder then sends that product with the current paymentType and posts the
 * result to goPay. selected is shared by showPayPrice and createOrder, so a product must be chosen
 * before ordering. Changing paymentType needs a later showPayPrice call to update the label.
 */
package com.sytero.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.sytero.library.base.BaseViewModel;
import com.sytero.library.base.http.RetrofitManager;
import com.sytero.library.base.interfaces.DataResponseListener;
import com.sytero.library.base.utils.ToastUtil;
import com.sytero.mine.BR;
import com.sytero.mine.R;
import com.sytero.mine.adapter.PayAdapter;
import com.sytero.mine.api.MineApi;
import com.sytero.mine.domain.VipData;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** 会员页：商品列表、倒计时、支付方式与价格、下单 */
public class VipViewModel extends BaseViewModel {
    public PayAdapter payAdapter = new PayAdapter();
    public final ObservableArrayList<VipData.ProductsBean> items = new ObservableArrayList<>();
    public final ItemBinding<VipData.ProductsBean> itemBinding = ItemBinding.of(BR.item, R.layout.activity_vip_item);
    public final ObservableField<String> time = new ObservableField<>("");
    public final ObservableField<String> vipContent = new ObservableField<>("");
    public final ObservableField<String> payPrice = new ObservableField<>("");
    public final ObservableField<String> fixPrice = new ObservableField<>("");
    public final ObservableBoolean isShowDownCount = new ObservableBoolean();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> goPay = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isSelectForever = new MutableLiveData<>();
    public int paymentType;
    protected VipData.ProductsBean selected;

    public VipViewModel(@NonNull Application application) {
        super(application);
        // Registering here sends every product tap from the adapter through select.
        payAdapter.setListener(this::select);
    }

    protected void select(VipData.ProductsBean product) {
        selected = product;
        // Posts true only for product type 1, letting the page react to the forever plan.
        isSelectForever.setValue(product.type == 1);
        showPayPrice();
    }

    /** 商品列表；回调倒计时秒数 */
    public void getVipData(DataResponseListener<Integer> listener) {
        // loading is reset as soon as the response arrives, on success and on failure alike.
        loading.setValue(true);
        RetrofitManager.request(RetrofitManager.create(MineApi.class).getVipData(), response -> {
            loading.setValue(false);
            if (response.isSuccess() && response.data != null) {
                // Clearing first keeps a reload from duplicating products.
                items.clear();
                items.addAll(response.data.products);
                // The countdown is a long but the listener takes an Integer, so it is narrowed
                // here.
                listener.onResponse((int) response.data.countdown);
            } else {
                // Left to an overridable hook so variants can replace the toast; the base version
                // never calls the listener.
                onVipDataFailed(response.msg, listener);
            }
        });
    }

    protected void onVipDataFailed(String msg, DataResponseListener<Integer> listener) {
        ToastUtil.Short(msg);
    }

    /** 按支付方式显示所选商品的价格 */
    public void showPayPrice() {
        if (selected != null) {
            // Example: paymentType 13 with price 68.0 and fixPrice 128.0 gives "微信支付 ¥68.0" and
            // "原价¥128.0"; any other paymentType, including the default 0, gives the Alipay label.
            payPrice.set((paymentType == 13 ? "微信支付 ¥" : "支付宝支付 ¥") + selected.price);
            fixPrice.set("原价¥" + selected.fixPrice);
        }
    }

    /** 下单，订单交给 goPay */
    public void createOrder() {
        // Without a chosen product no request is sent and only a hint is shown.
        if (selected == null) {
            ToastUtil.Short("请选择会员套餐");
            return;
        }
        loading.setValue(true);
        RetrofitManager.request(RetrofitManager.create(MineApi.class).createOrder(selected.id, paymentType), response -> {
            // On success loading is left set and the returned order string goes to goPay; only
            // failure clears loading and shows the server message.
            if (response.isSuccess()) {
                goPay.setValue(response.data);
            } else {
                loading.setValue(false);
                ToastUtil.Short(response.msg);
            }
        });
    }
}
