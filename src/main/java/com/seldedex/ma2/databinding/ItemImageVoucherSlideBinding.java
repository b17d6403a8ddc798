/*
 * Binds the item_image_voucher_slide layout, a LinearLayout root holding two image views. inflate
 * creates the tree, adds it to the parent only when asked, and calls bind. bind requires
 * iv_voucher_1 and then iv_voucher_2, and throws naming the first one absent; otherwise it returns
 * a binding exposing both images and the root.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

/**
 * [Summary]
 * ItemImageVoucherSlide用のViewBindingの実装クラスです.
 */
public final class ItemImageVoucherSlideBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts to LinearLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoucher1;

  @NonNull
  public final ImageView ivVoucher2;

  private ItemImageVoucherSlideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVoucher1, @NonNull ImageView ivVoucher2) {
    this.rootView = rootView;
    this.ivVoucher1 = ivVoucher1;
    this.ivVoucher2 = ivVoucher2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageVoucherSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageVoucherSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_image_voucher_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageVoucherSlideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    missingId: {
      // Checked before iv_voucher_2, so when both are absent, only iv_voucher_1 is reported.
      id = R.id.iv_voucher_1;
      ImageView ivVoucher1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher1 == null) {
        break missingId;
      }

      id = R.id.iv_voucher_2;
      ImageView ivVoucher2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher2 == null) {
        break missingId;
      }

      // Both images were found, so the binding never holds a null image.
      return new ItemImageVoucherSlideBinding((LinearLayout) rootView, ivVoucher1, ivVoucher2);
    }
    // Produces the resource name of the missing id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
