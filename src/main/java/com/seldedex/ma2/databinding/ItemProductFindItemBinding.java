/*
 * Holds the fifteen views of the item_product_find_item layout as public final fields, which the
 * protected constructor sets once from arguments a subclass supplies. The static factories either
 * inflate that layout or attach to an existing view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and bind ends in ViewDataBinding.bind, so
 * the data-binding runtime builds the concrete binding and this class only casts the result. The
 * overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent().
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public abstract class ItemProductFindItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRatingBar acrbItemProductRateBar;

  @NonNull
  public final ConstraintLayout constraintImg;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imgSeason;

  @NonNull
  public final ImageView imgSetDiscountName;

  @NonNull
  public final ImageView ivItemProductImage;

  @NonNull
  public final ImageView ivItemProductSoldout;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ConstraintLayout llItemFindProduct;

  @NonNull
  public final MaterialCardView materialCardView4;

  @NonNull
  public final TextView tvItemFindPrductNewPrice;

  @NonNull
  public final TextView tvItemFindPrductOldPrice;

  @NonNull
  public final TextView tvStartPrice;

  @NonNull
  public final TextView tvTitleFindProduct;

  @NonNull
  public final TextView tvTotalComment;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are stored exactly as passed, so
   * a subclass must hand them over in this parameter order; a swapped pair of same-typed arguments
   * would compile but point a field at the wrong view.
   */
  protected ItemProductFindItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRatingBar acrbItemProductRateBar, ConstraintLayout constraintImg,
      ImageView imageView9, ImageView imgSeason, ImageView imgSetDiscountName,
      ImageView ivItemProductImage, ImageView ivItemProductSoldout, LinearLayout linearLayout5,
      ConstraintLayout llItemFindProduct, MaterialCardView materialCardView4,
      TextView tvItemFindPrductNewPrice, TextView tvItemFindPrductOldPrice, TextView tvStartPrice,
      TextView tvTitleFindProduct, TextView tvTotalComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acrbItemProductRateBar = acrbItemProductRateBar;
    this.constraintImg = constraintImg;
    this.imageView9 = imageView9;
    this.imgSeason = imgSeason;
    this.imgSetDiscountName = imgSetDiscountName;
    this.ivItemProductImage = ivItemProductImage;
    this.ivItemProductSoldout = ivItemProductSoldout;
    this.linearLayout5 = linearLayout5;
    this.llItemFindProduct = llItemFindProduct;
    this.materialCardView4 = materialCardView4;
    this.tvItemFindPrductNewPrice = tvItemFindPrductNewPrice;
    this.tvItemFindPrductOldPrice = tvItemFindPrductOldPrice;
    this.tvStartPrice = tvStartPrice;
    this.tvTitleFindProduct = tvTitleFindProduct;
    this.tvTotalComment = tvTotalComment;
  }

  /**
   * root supplies layout params for the inflated view. attachToRoot decides whether the view is
   * also added to root; both are forwarded unchanged with the default component.
   */
  @NonNull
  public static ItemProductFindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductFindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type on the assumption that the runtime maps this layout id to a
    // subclass of it.
    return ViewDataBinding.<ItemProductFindItemBinding>inflateInternal(inflater, R.layout.item_product_find_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the new root view gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemProductFindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductFindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductFindItemBinding>inflateInternal(inflater, R.layout.item_product_find_item, null, false, component);
  }

  /**
   * The view must come from the item_product_find_item layout, because that layout id is what the
   * runtime uses to choose the binding.
   */
  public static ItemProductFindItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductFindItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding registered for this layout id.
    return (ItemProductFindItemBinding)bind(component, view, R.layout.item_product_find_item);
  }
}
