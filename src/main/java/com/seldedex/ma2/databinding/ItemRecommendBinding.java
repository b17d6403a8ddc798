/*
 * Builds a view binding for the item_recommend layout, holding the root ConstraintLayout and
 * fourteen named views. inflate inflates the layout without attaching it, adds it to the parent
 * only when asked, and passes it to bind. bind looks up each view by id in a fixed order and stops
 * at the first one that is missing, throwing a NullPointerException that names that id. When every
 * lookup succeeds, bind builds the holder through the private constructor. The root serves as both
 * rootView and llItemFindProduct, so those two fields hold the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class ItemRecommendBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivItemProductImage;

  @NonNull
  public final LinearLayout layoutIconWeb;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * The same object as rootView; bind does not look it up by id.
   */
  @NonNull
  public final ConstraintLayout llItemFindProduct;

  @NonNull
  public final MaterialCardView materialCardView4;

  @NonNull
  public final TextView tvItemFindPrductNewPrice;

  @NonNull
  public final TextView tvItemFindPrductNewPriceSearch;

  @NonNull
  public final TextView tvItemFindPrductOldPrice;

  @NonNull
  public final TextView tvPercentOff;

  @NonNull
  public final TextView tvPercentOffSearch;

  @NonNull
  public final TextView tvStartPrice;

  @NonNull
  public final TextView tvTitleFindProduct;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields can be
   * null.
   */
  private ItemRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView9,
      @NonNull ImageView ivItemProductImage, @NonNull LinearLayout layoutIconWeb,
      @NonNull LinearLayout layoutSearch, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout llItemFindProduct, @NonNull MaterialCardView materialCardView4,
      @NonNull TextView tvItemFindPrductNewPrice,
      @NonNull TextView tvItemFindPrductNewPriceSearch,
      @NonNull TextView tvItemFindPrductOldPrice, @NonNull TextView tvPercentOff,
      @NonNull TextView tvPercentOffSearch, @NonNull TextView tvStartPrice,
      @NonNull TextView tvTitleFindProduct) {
    this.rootView = rootView;
    this.imageView9 = imageView9;
    this.ivItemProductImage = ivItemProductImage;
    this.layoutIconWeb = layoutIconWeb;
    this.layoutSearch = layoutSearch;
    this.layoutTop = layoutTop;
    this.llItemFindProduct = llItemFindProduct;
    this.materialCardView4 = materialCardView4;
    this.tvItemFindPrductNewPrice = tvItemFindPrductNewPrice;
    this.tvItemFindPrductNewPriceSearch = tvItemFindPrductNewPriceSearch;
    this.tvItemFindPrductOldPrice = tvItemFindPrductOldPrice;
    this.tvPercentOff = tvPercentOff;
    this.tvPercentOffSearch = tvPercentOffSearch;
    this.tvStartPrice = tvStartPrice;
    this.tvTitleFindProduct = tvTitleFindProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done afterwards through addView, so
    // bind sees the same tree either way. parent must be non-null when attachToParent is true, or
    // addView is called on null.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast for both rootView and
   * llItemFindProduct; any other view type ends in a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing id.
    // Only the path on which every lookup succeeds returns from inside the block.
    missingId: {
      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.iv_item_product_image;
      ImageView ivItemProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemProductImage == null) {
        break missingId;
      }

      id = R.id.layout_icon_web;
      LinearLayout layoutIconWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconWeb == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself, so no id check protects this
      // cast.
      ConstraintLayout llItemFindProduct = (ConstraintLayout) rootView;

      id = R.id.materialCardView4;
      MaterialCardView materialCardView4 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView4 == null) {
        break missingId;
      }

      id = R.id.tv_item_find_prduct_new_price;
      TextView tvItemFindPrductNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFindPrductNewPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_find_prduct_new_price_search;
      TextView tvItemFindPrductNewPriceSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFindPrductNewPriceSearch == null) {
        break missingId;
      }

      id = R.id.tv_item_find_prduct_old_price;
      TextView tvItemFindPrductOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFindPrductOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_percent_off;
      TextView tvPercentOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentOff == null) {
        break missingId;
      }

      id = R.id.tv_percent_off_search;
      TextView tvPercentOffSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentOffSearch == null) {
        break missingId;
      }

      id = R.id.tv_start_price;
      TextView tvStartPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPrice == null) {
        break missingId;
      }

      id = R.id.tv_title_find_product;
      TextView tvTitleFindProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFindProduct == null) {
        break missingId;
      }

      return new ItemRecommendBinding((ConstraintLayout) rootView, imageView9, ivItemProductImage,
          layoutIconWeb, layoutSearch, layoutTop, llItemFindProduct, materialCardView4,
          tvItemFindPrductNewPrice, tvItemFindPrductNewPriceSearch, tvItemFindPrductOldPrice,
          tvPercentOff, tvPercentOffSearch, tvStartPrice, tvTitleFindProduct);
    }
    // getResourceName turns the numeric id into a readable name. If tv_percent_off were absent,
    // every earlier lookup would succeed, bind would stop there, and the message would end in
    // id/tv_percent_off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
