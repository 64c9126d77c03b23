/*
 * Binds the membership purchase screen: it finds the back button, countdown text, product list,
 * payment-method rows and price texts, and wraps the optional feature block in its own binding.
 * bind copies five observable fields of the VipViewModel into the text views and the countdown
 * visibility, and attaches the product list only once an adapter has also been set. setViewModel
 * and setAdapter may come in either order, since each one triggers a full rebind; before a view
 * model is set nothing is bound.
 */
package com.sytero.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.library.base.databinding.BaseDataBinding;
import com.sytero.mine.BR;
import com.sytero.mine.R;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.mine.domain.VipData;
import com.sytero.mine.viewmodel.VipViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** vip_activity_layout (with the included vip_feature_layout); vip_activity_layout2 is the same without it. */
public class VipActivityLayoutBinding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.ivBack, R.id.tvTime, R.id.centerContainer, R.id.recyclerView,
            R.id.vipFeature, R.id.aliContainer, R.id.ivAliCheck, R.id.wxContainer, R.id.ivWxCheck, R.id.tvPayPrice, R.id.tvFixPrice, R.id.tvPay);
    public final View ivBack;
    public final TextView tvTime;
    public final View centerContainer;
    public final RecyclerView recyclerView;
    public final VipFeatureLayoutBinding vipFeature;
    public final View aliContainer;
    public final ImageView ivAliCheck;
    public final View wxContainer;
    public final ImageView ivWxCheck;
    public final TextView tvPayPrice;
    public final TextView tvFixPrice;
    public final TextView tvPay;
    private VipViewModel mViewModel;
    private BindingRecyclerViewAdapter<VipData.ProductsBean> mAdapter;

    public VipActivityLayoutBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private VipActivityLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 5 is the number of observable slots, 0 to 4, registered in bind; adding a registration
        // means raising it.
        super(component, root, 5);
        // Each index is the position of the view's id in sViewsWithIds counting from 1, so index 5
        // is the feature block.
        ivBack = (View) bindings[1];
        tvTime = (TextView) bindings[2];
        centerContainer = (View) bindings[3];
        recyclerView = (RecyclerView) bindings[4];
        // The second layout has no feature block, so bindings[5] is null there and vipFeature
        // stays null; callers must check it before use.
        vipFeature = bindings[5] == null ? null : new VipFeatureLayoutBinding(component, (View) bindings[5]);
        aliContainer = (View) bindings[6];
        ivAliCheck = (ImageView) bindings[7];
        wxContainer = (View) bindings[8];
        ivWxCheck = (ImageView) bindings[9];
        tvPayPrice = (TextView) bindings[10];
        tvFixPrice = (TextView) bindings[11];
        tvPay = (TextView) bindings[12];
    }

    public void setViewModel(VipViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public void setAdapter(BindingRecyclerViewAdapter<VipData.ProductsBean> adapter) {
        mAdapter = adapter;
        invalidateAll();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((VipViewModel) variable);
        } else if (variableId == BR.adapter) {
            setAdapter((BindingRecyclerViewAdapter<VipData.ProductsBean>) variable);
        }
        // Returns true only for the two variable ids this binding stores; any other id is ignored
        // and reported as not handled.
        return variableId == BR.viewModel || variableId == BR.adapter;
    }

    @Override
    protected void bind() {
        // Without a view model there is nothing to read, so the views keep whatever they already
        // show.
        if (mViewModel == null) {
            return;
        }
        // Slot numbers must stay distinct and below the 5 given to the constructor.
        updateRegistration(0, mViewModel.time);
        updateRegistration(1, mViewModel.vipContent);
        updateRegistration(2, mViewModel.payPrice);
        updateRegistration(3, mViewModel.fixPrice);
        updateRegistration(4, mViewModel.isShowDownCount);
        tvTime.setText(mViewModel.time.get());
        // The countdown text shows only while isShowDownCount is true and is removed from the
        // layout otherwise.
        tvTime.setVisibility(mViewModel.isShowDownCount.get() ? View.VISIBLE : View.GONE);
        tvPay.setText(mViewModel.vipContent.get());
        tvPayPrice.setText(mViewModel.payPrice.get());
        tvFixPrice.setText(mViewModel.fixPrice.get());
        // The list is attached only with the caller's adapter; until setAdapter runs, the
        // RecyclerView gets no adapter from this binding.
        if (mAdapter != null) {
            BindingRecyclerViewAdapters.setAdapter(recyclerView, mViewModel.itemBinding, mViewModel.items, mAdapter, null, null, null);
        }
    }
}
