/*
 * Declares the typed view fields and the bindable ArrivalsObject for the new-arrival item layout,
 * and leaves setItemArrival for a subclass to implement. Every static inflate and bind method ends
 * in ViewDataBinding's inflateInternal or bind with R.layout.item_new_arrival. The non-deprecated
 * forms supply DataBindingUtil's default component. A subclass constructor passes in views it has
 * already found, in the order of this constructor's parameters.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;
import com.seldedex.ma2.utils.model.ArrivalsObject;

public abstract class ItemNewArrivalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivNewArrival;

  @NonNull
  public final LinearLayout layoutIconWeb;

  @NonNull
  public final SkeletonLayout llItemArrival;

  @NonNull
  public final MaterialCardView materialCardView4;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPercentOff;

  @NonNull
  public final TextView tvRankingText;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvStartPrice;

  @NonNull
  public final TextView tvTitleArrival;

  /**
   * The subclass setter writes this field, and getItemArrival returns it without taking a lock.
   */
  @Bindable
  protected ArrivalsObject mItemArrival;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass shown
   * passes 0, and the view arguments must follow this exact parameter order.
   */
  protected ItemNewArrivalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView9, ImageView ivNewArrival, LinearLayout layoutIconWeb,
      SkeletonLayout llItemArrival, MaterialCardView materialCardView4, TextView tvOldPrice,
      TextView tvPercentOff, TextView tvRankingText, TextView tvSalePrice, TextView tvStartPrice,
      TextView tvTitleArrival) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView9 = imageView9;
    this.ivNewArrival = ivNewArrival;
    this.layoutIconWeb = layoutIconWeb;
    this.llItemArrival = llItemArrival;
    this.materialCardView4 = materialCardView4;
    this.tvOldPrice = tvOldPrice;
    this.tvPercentOff = tvPercentOff;
    this.tvRankingText = tvRankingText;
    this.tvSalePrice = tvSalePrice;
    this.tvStartPrice = tvStartPrice;
    this.tvTitleArrival = tvTitleArrival;
  }

  /**
   * An implementation must store the value in mItemArrival and schedule a rebind so the views
   * reflect it.
   */
  public abstract void setItemArrival(@Nullable ArrivalsObject itemArrival);

  @Nullable
  public ArrivalsObject getItemArrival() {
    return mItemArrival;
  }

  @NonNull
  public static ItemNewArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so a true value needs a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item_new_arrival layout and returns its binding, which is cast
    // to this type.
    return ViewDataBinding.<ItemNewArrivalBinding>inflateInternal(inflater, R.layout.item_new_arrival, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is filled in, and the view is inflated with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view is returned without being attached to anything.
    return ViewDataBinding.<ItemNewArrivalBinding>inflateInternal(inflater, R.layout.item_new_arrival, null, false, component);
  }

  public static ItemNewArrivalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewArrivalBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind looks up the binding for the view under the item_new_arrival layout
    // id, and the result is cast to this type.
    return (ItemNewArrivalBinding)bind(component, view, R.layout.item_new_arrival);
  }
}
