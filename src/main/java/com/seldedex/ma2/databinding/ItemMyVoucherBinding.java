/*
 * Holds the views of the item_my_voucher layout and the coupon bound to them, for use with data
 * binding. All inflate and bind overloads lead to two ViewDataBinding calls tied to the
 * item_my_voucher layout id. When the caller gives no binding component, DataBindingUtil's default
 * one is used. The view fields are fixed at construction, and the coupon is the only state that
 * changes.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldedex.ma2.R;
import com.seldedex.ma2.coupon.Coupon;

/**
 * Binding for the item_my_voucher layout. The concrete subclass supplies setCoupon and draws the
 * coupon's image and title from mCoupon.
 */
public abstract class ItemMyVoucherBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlUsedVoucher;

  @NonNull
  public final ImageView ivUsedVoucher;

  @NonNull
  public final ImageView ivVoucher;

  @NonNull
  public final ConstraintLayout llItemVoucher;

  @NonNull
  public final TextView tvVoucher;

  @NonNull
  public final View view9;

  /**
   * Null until setCoupon is called; getCoupon returns it unchanged.
   */
  @Bindable
  protected Coupon mCoupon;

  protected ItemMyVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctlUsedVoucher, ImageView ivUsedVoucher, ImageView ivVoucher,
      ConstraintLayout llItemVoucher, TextView tvVoucher, View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlUsedVoucher = ctlUsedVoucher;
    this.ivUsedVoucher = ivUsedVoucher;
    this.ivVoucher = ivVoucher;
    this.llItemVoucher = llItemVoucher;
    this.tvVoucher = tvVoucher;
    this.view9 = view9;
  }

  public abstract void setCoupon(@Nullable Coupon coupon);

  @Nullable
  public Coupon getCoupon() {
    return mCoupon;
  }

  @NonNull
  public static ItemMyVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The preferred overload; it forwards with the default component to the deprecated one below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new item is added to root immediately; with false the caller must
    // add it.
    return ViewDataBinding.<ItemMyVoucherBinding>inflateInternal(inflater, R.layout.item_my_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no layout params are built from the item's root attributes, and nothing is
    // attached.
    return ViewDataBinding.<ItemMyVoucherBinding>inflateInternal(inflater, R.layout.item_my_voucher, null, false, component);
  }

  public static ItemMyVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the item_my_voucher layout.
    return (ItemMyVoucherBinding)bind(component, view, R.layout.item_my_voucher);
  }
}
