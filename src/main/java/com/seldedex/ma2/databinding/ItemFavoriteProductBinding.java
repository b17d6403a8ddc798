/*
 * Binds the views of one item_favorite_product layout, a ConstraintLayout root, to public fields
 * that callers fill with product data. inflate creates the view tree and always returns through
 * bind. bind takes the root itself as llItemFavoriteProduct, resolves every other view by id in a
 * fixed order, and stops at the first missing one with a NullPointerException naming its id. The
 * private constructor runs only after all lookups succeed, so every field a caller reads is
 * non-null and refers to the same views for the life of the binding.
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

import me.grantland.widget.AutofitTextView;

public final class ItemFavoriteProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view at b_add_to_card must be a LinearLayout in the layout, or
   * bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout bAddToCard;

  @NonNull
  public final LinearLayout bRegisterNotificationReStock;

  @NonNull
  public final ImageView ivFavoriteProductImage;

  @NonNull
  public final ImageView ivItemFavoriteProductSaleIcon;

  @NonNull
  public final ImageView likeIcon;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout llItemFavoriteProduct;

  @NonNull
  public final MaterialCardView materialCardView2;

  /**
   * Declared as AutofitTextView, not TextView, so callers can use that library class's own
   * methods. A plain TextView at this id makes bind throw ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvAddToCart;

  @NonNull
  public final TextView tvFavoriteProductOldPrice;

  /**
   * Separate from tvFavoriteProductOldPrice with its own id; swapping the two ids in the layout
   * swaps which view each field refers to, without any error.
   */
  @NonNull
  public final TextView tvFavoriteProductPreOldPrice;

  @NonNull
  public final TextView tvFavoriteProductSizeAndColor;

  @NonNull
  public final TextView tvFavoriteProductTitle;

  @NonNull
  public final TextView tvFavoriteStatusStockOnline;

  /**
   * The three store fields each have their own id and are checked one by one, so a layout that
   * defines only store1 and store2 fails on store3.
   */
  @NonNull
  public final TextView tvFavoriteStatusStockStore1;

  @NonNull
  public final TextView tvFavoriteStatusStockStore2;

  @NonNull
  public final TextView tvFavoriteStatusStockStore3;

  @NonNull
  public final TextView tvItemFavoriteProductOffRate;

  @NonNull
  public final TextView tvItemFavoriteProductSalePrice;

  @NonNull
  public final AutofitTextView tvRegisterRestock;

  /**
   * Private so instances come only from bind. llItemFavoriteProduct sits after likeIcon here,
   * matching the point in bind where it is taken from the root.
   */
  private ItemFavoriteProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bAddToCard, @NonNull LinearLayout bRegisterNotificationReStock,
      @NonNull ImageView ivFavoriteProductImage, @NonNull ImageView ivItemFavoriteProductSaleIcon,
      @NonNull ImageView likeIcon, @NonNull ConstraintLayout llItemFavoriteProduct,
      @NonNull MaterialCardView materialCardView2, @NonNull AutofitTextView tvAddToCart,
      @NonNull TextView tvFavoriteProductOldPrice,
      @NonNull TextView tvFavoriteProductPreOldPrice,
      @NonNull TextView tvFavoriteProductSizeAndColor,
      @NonNull TextView tvFavoriteProductTitle,
      @NonNull TextView tvFavoriteStatusStockOnline, @NonNull TextView tvFavoriteStatusStockStore1,
      @NonNull TextView tvFavoriteStatusStockStore2, @NonNull TextView tvFavoriteStatusStockStore3,
      @NonNull TextView tvItemFavoriteProductOffRate,
      @NonNull TextView tvItemFavoriteProductSalePrice,
      @NonNull AutofitTextView tvRegisterRestock) {
    this.rootView = rootView;
    this.bAddToCard = bAddToCard;
    this.bRegisterNotificationReStock = bRegisterNotificationReStock;
    this.ivFavoriteProductImage = ivFavoriteProductImage;
    this.ivItemFavoriteProductSaleIcon = ivItemFavoriteProductSaleIcon;
    this.likeIcon = likeIcon;
    this.llItemFavoriteProduct = llItemFavoriteProduct;
    this.materialCardView2 = materialCardView2;
    this.tvAddToCart = tvAddToCart;
    this.tvFavoriteProductOldPrice = tvFavoriteProductOldPrice;
    this.tvFavoriteProductPreOldPrice = tvFavoriteProductPreOldPrice;
    this.tvFavoriteProductSizeAndColor = tvFavoriteProductSizeAndColor;
    this.tvFavoriteProductTitle = tvFavoriteProductTitle;
    this.tvFavoriteStatusStockOnline = tvFavoriteStatusStockOnline;
    this.tvFavoriteStatusStockStore1 = tvFavoriteStatusStockStore1;
    this.tvFavoriteStatusStockStore2 = tvFavoriteStatusStockStore2;
    this.tvFavoriteStatusStockStore3 = tvFavoriteStatusStockStore3;
    this.tvItemFavoriteProductOffRate = tvItemFavoriteProductOffRate;
    this.tvItemFavoriteProductSalePrice = tvItemFavoriteProductSalePrice;
    this.tvRegisterRestock = tvRegisterRestock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteProductBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a container; the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root rather than parent, while parent
    // still supplies layout params. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_favorite_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteProductBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // First lookup, so a layout missing every child reports b_add_to_card.
      id = R.id.b_add_to_card;
      LinearLayout bAddToCard = ViewBindings.findChildViewById(rootView, id);
      if (bAddToCard == null) {
        break missingId;
      }

      id = R.id.b_register_notification_re_stock;
      LinearLayout bRegisterNotificationReStock = ViewBindings.findChildViewById(rootView, id);
      if (bRegisterNotificationReStock == null) {
        break missingId;
      }

      id = R.id.iv_favorite_product_image;
      ImageView ivFavoriteProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteProductImage == null) {
        break missingId;
      }

      id = R.id.iv_item_favorite_product_sale_icon;
      ImageView ivItemFavoriteProductSaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemFavoriteProductSaleIcon == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      // Needs no null check because the root was passed in; only its type is verified here.
      // Because this cast comes after five lookups, a wrong root type with a missing image is
      // reported as the missing image, and a wrong root type with all five found throws
      // ClassCastException here.
      ConstraintLayout llItemFavoriteProduct = (ConstraintLayout) rootView;

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      // The generic lookup casts to AutofitTextView on assignment, so a wrong view type at this id
      // fails here, not at the null check.
      id = R.id.tvAddToCart;
      AutofitTextView tvAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart == null) {
        break missingId;
      }

      id = R.id.tv_favorite_product_old_price;
      TextView tvFavoriteProductOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteProductOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_favorite_product_pre_old_price;
      TextView tvFavoriteProductPreOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteProductPreOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_favorite_product_size_and_color;
      TextView tvFavoriteProductSizeAndColor = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteProductSizeAndColor == null) {
        break missingId;
      }

      id = R.id.tv_favorite_product_title;
      TextView tvFavoriteProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_favorite_status_stock_online;
      TextView tvFavoriteStatusStockOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteStatusStockOnline == null) {
        break missingId;
      }

      id = R.id.tv_favorite_status_stock_store1;
      TextView tvFavoriteStatusStockStore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteStatusStockStore1 == null) {
        break missingId;
      }

      id = R.id.tv_favorite_status_stock_store2;
      TextView tvFavoriteStatusStockStore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteStatusStockStore2 == null) {
        break missingId;
      }

      id = R.id.tv_favorite_status_stock_store3;
      TextView tvFavoriteStatusStockStore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteStatusStockStore3 == null) {
        break missingId;
      }

      // The off-rate and sale-price views are looked up after all three store views, so a layout
      // missing both a store view and one of these reports the store view.
      id = R.id.tv_item_favorite_product_off_rate;
      TextView tvItemFavoriteProductOffRate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFavoriteProductOffRate == null) {
        break missingId;
      }

      id = R.id.tv_item_favorite_product_sale_price;
      TextView tvItemFavoriteProductSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFavoriteProductSalePrice == null) {
        break missingId;
      }

      // Last lookup; reaching it means all seventeen earlier lookups and the root cast succeeded.
      id = R.id.tvRegisterRestock;
      AutofitTextView tvRegisterRestock = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterRestock == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. It already passed the same cast above,
      // so rootView and llItemFavoriteProduct end up as the same object.
      return new ItemFavoriteProductBinding((ConstraintLayout) rootView, bAddToCard,
          bRegisterNotificationReStock, ivFavoriteProductImage, ivItemFavoriteProductSaleIcon,
          likeIcon, llItemFavoriteProduct, materialCardView2, tvAddToCart, tvFavoriteProductOldPrice,
          tvFavoriteProductPreOldPrice, tvFavoriteProductSizeAndColor, tvFavoriteProductTitle,
          tvFavoriteStatusStockOnline, tvFavoriteStatusStockStore1, tvFavoriteStatusStockStore2,
          tvFavoriteStatusStockStore3, tvItemFavoriteProductOffRate, tvItemFavoriteProductSalePrice,
          tvRegisterRestock);
    }
    // getResourceName gives the package:type/entry name of the id left by the last assignment. For
    // example, a missing sale-price view yields a message ending in the entry
    // tv_item_favorite_product_sale_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
