/*
 * Inflates the item_favorite_store layout and keeps typed references to its root ConstraintLayout
 * and four child views: one image, one card and two text views. Both inflate overloads end in
 * bind, which looks each child up by id in a fixed order. It builds the binding only when all four
 * are found, and otherwise throws naming the first missing id. All fields are final and set once
 * in the private constructor, so a binding always reflects the view tree it was made from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

/**
 * [Summary]
 * ItemFavoriteStore用のViewBindingの実装クラスです.
 */
public final class ItemFavoriteStoreBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given view to ConstraintLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFavoriteShopImage;

  @NonNull
  public final MaterialCardView materialCardView3;

  @NonNull
  public final TextView tvFavoriteShopName;

  @NonNull
  public final TextView tvFavoriteShopOpenTime;

  private ItemFavoriteStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFavoriteShopImage, @NonNull MaterialCardView materialCardView3,
      @NonNull TextView tvFavoriteShopName, @NonNull TextView tvFavoriteShopOpenTime) {
    this.rootView = rootView;
    this.ivFavoriteShopImage = ivFavoriteShopImage;
    this.materialCardView3 = materialCardView3;
    this.tvFavoriteShopName = tvFavoriteShopName;
    this.tvFavoriteShopOpenTime = tvFavoriteShopOpenTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params and
    // attaching happens explicitly below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_favorite_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteStoreBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    missingId: {
      id = R.id.iv_favorite_shop_image;
      ImageView ivFavoriteShopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteShopImage == null) {
        break missingId;
      }

      id = R.id.materialCardView3;
      MaterialCardView materialCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView3 == null) {
        break missingId;
      }

      id = R.id.tv_favorite_shop_name;
      TextView tvFavoriteShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteShopName == null) {
        break missingId;
      }

      id = R.id.tv_favorite_shop_open_time;
      TextView tvFavoriteShopOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteShopOpenTime == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so every constructor argument is non-null.
      return new ItemFavoriteStoreBinding((ConstraintLayout) rootView, ivFavoriteShopImage,
          materialCardView3, tvFavoriteShopName, tvFavoriteShopOpenTime);
    }
    // Turns the id of the failed lookup into its resource name, so a layout without
    // tv_favorite_shop_name yields a message naming that id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
