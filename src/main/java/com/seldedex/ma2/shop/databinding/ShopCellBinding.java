/*
 * Binds the shop cell views into a parent the caller supplies instead of a root of their own.
 * inflate adds the layout's views to that parent and then binds the parent itself, so getRoot
 * returns the parent. bind looks up four ids below the given root and throws, naming the first one
 * it cannot find.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldedex.ma2.shop.R;

public final class ShopCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView shopCellBody1;

  @NonNull
  public final AppCompatTextView shopCellBody2;

  @NonNull
  public final ShapeableImageView shopCellImage;

  @NonNull
  public final AppCompatTextView shopCellTitle;

  private ShopCellBinding(@NonNull View rootView, @NonNull AppCompatTextView shopCellBody1,
      @NonNull AppCompatTextView shopCellBody2, @NonNull ShapeableImageView shopCellImage,
      @NonNull AppCompatTextView shopCellTitle) {
    this.rootView = rootView;
    this.shopCellBody1 = shopCellBody1;
    this.shopCellBody2 = shopCellBody2;
    this.shopCellImage = shopCellImage;
    this.shopCellTitle = shopCellTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link View} for {@link ShopCellBinding} and sets the exact instance to given view
   * group.
   *
   * @throws NullPointerException if parent is null.
   */
  @NonNull
  public static ShopCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a
    // NullPointerException whose message is parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so there is no separate
    // attach flag; the returned view is not used, because bind is given parent directly.
    inflater.inflate(R.layout.shop_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ShopCellBinding bind(@NonNull View rootView) {
    // On the first null lookup the block is left with id set to that view's id, e.g.
    // R.id.shop_cell_image when both body texts exist but the image does not, and that id's
    // resource name is put in the exception message.
    int id;
    missingId: {
      id = R.id.shop_cell_body1;
      AppCompatTextView shopCellBody1 = ViewBindings.findChildViewById(rootView, id);
      if (shopCellBody1 == null) {
        break missingId;
      }

      id = R.id.shop_cell_body2;
      AppCompatTextView shopCellBody2 = ViewBindings.findChildViewById(rootView, id);
      if (shopCellBody2 == null) {
        break missingId;
      }

      id = R.id.shop_cell_image;
      ShapeableImageView shopCellImage = ViewBindings.findChildViewById(rootView, id);
      if (shopCellImage == null) {
        break missingId;
      }

      id = R.id.shop_cell_title;
      AppCompatTextView shopCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopCellTitle == null) {
        break missingId;
      }

      return new ShopCellBinding(rootView, shopCellBody1, shopCellBody2, shopCellImage,
          shopCellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
