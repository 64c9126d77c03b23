/*
 * Gives typed, final references to the eight views with ids in the full-screen privacy layout. Its
 * static inflate and bind factories all end in ViewDataBinding helpers with
 * R.layout.app_dialog_privacy_full, and those helpers return the concrete instance. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent(), while the deprecated
 * overloads take an explicit component.
 */
package com.sytero.yxiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytero.yxiang.R;

public abstract class AppDialogPrivacyFullBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvUnAgree;

  /**
   * Only stores the views handed in by a subclass, which has already located them in _root, and
   * passes the rest to ViewDataBinding.
   */
  protected AppDialogPrivacyFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomView, ImageView iv01, ImageView iv02, TextView tvAgree, TextView tvContent,
      TextView tvDevice, TextView tvSpace, TextView tvUnAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDevice = tvDevice;
    this.tvSpace = tvSpace;
    this.tvUnAgree = tvUnAgree;
  }

  /**
   * Inflates with no parent and without attaching, through the component overload below.
   */
  @NonNull
  public static AppDialogPrivacyFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout parameters, and attachToRoot true also adds the inflated view
   * to it.
   */
  @NonNull
  public static AppDialogPrivacyFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDialogPrivacyFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only casts the helper's result; the layout id fixes which layout is
    // inflated.
    return ViewDataBinding.<AppDialogPrivacyFullBinding>inflateInternal(inflater, R.layout.app_dialog_privacy_full, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppDialogPrivacyFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppDialogPrivacyFullBinding>inflateInternal(inflater, R.layout.app_dialog_privacy_full, null, false, component);
  }

  /**
   * Binds an existing view tree that must come from this layout, using the default component.
   */
  public static AppDialogPrivacyFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDialogPrivacyFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is keyed on this class's layout id.
    return (AppDialogPrivacyFullBinding)bind(component, view, R.layout.app_dialog_privacy_full);
  }
}
