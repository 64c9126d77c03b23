/*
 * Base for activities with a back button and title bar. onCreate installs the toolbar frame. The
 * overridden setContentView then inflates the subclass layout into the toolbar's content area,
 * gets the ViewModel and calls initDataParam and initData. Disposables added through
 * addSubscription are disposed in onDestroy.
 */
package com.sytero.library.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 带标题栏（返回 + 标题）的页面：子类在 super.onCreate 之后调用 setContentView(布局)，
 * 布局绑定到标题栏下方，随后创建 ViewModel，调用 initDataParam 和 initData
 */
public abstract class BaseViewToolBarActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V mBinding;
    protected VM mViewModel;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass method directly, because the override below would try to inflate
        // into a container that does not exist yet.
        super.setContentView(R.layout.base_toolbar_activity);
        // The back arrow behaves like the system back key.
        findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void setContentView(int layoutResID) {
        // Looks up toolbar_content, so this must be called after super.onCreate has installed the
        // toolbar frame.
        ViewGroup content = findViewById(R.id.toolbar_content);
        // attachToParent is true, so the layout sits below the title bar inside the frame.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, content, true);
        mBinding.setLifecycleOwner(this);
        // The ViewModel is not set as a binding variable here, unlike BaseViewActivity.
        mViewModel = new ViewModelProvider(this).get(BaseViewModel.<VM>typeOf(getClass()));
        initDataParam();
        initData();
    }

    public void initDataParam() {
    }

    public abstract void initData();

    public void setToolbarTitle(String title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    public void addSubscription(Disposable disposable) {
        subscriptions.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After dispose, a CompositeDisposable disposes anything added to it at once, so late
        // addSubscription calls cancel immediately.
        subscriptions.dispose();
    }
}
