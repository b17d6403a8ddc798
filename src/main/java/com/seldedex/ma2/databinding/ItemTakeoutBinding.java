/*
 * Gives typed, direct references to the views of the item_takeout layout: two images and two text
 * views under a ConstraintLayout root. inflate builds the tree and passes the root to bind, which
 * checks four children in order and returns an immutable binding. Unlike the other bindings here,
 * the root has no public field and is reached only through getRoot.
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

import com.seldedex.ma2.R;

public final class ItemTakeoutBinding implements ViewBinding {
  /**
   * This is the only reference to the root and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final TextView tvItemTakeoutShopName;

  @NonNull
  public final TextView tvItemTakeoutTime;

  private ItemTakeoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView7,
      @NonNull ImageView imgBadge, @NonNull TextView tvItemTakeoutShopName,
      @NonNull TextView tvItemTakeoutTime) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.imgBadge = imgBadge;
    this.tvItemTakeoutShopName = tvItemTakeoutShopName;
    this.tvItemTakeoutTime = tvItemTakeoutTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTakeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTakeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the layout root. Attaching is done separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_takeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTakeoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // This is the same id constant that ItemSubMenuBinding uses, looked up here only within this
      // root.
      id = R.id.img_Badge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.tv_item_takeout_shop_name;
      TextView tvItemTakeoutShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTakeoutShopName == null) {
        break missingId;
      }

      id = R.id.tv_item_takeout_time;
      TextView tvItemTakeoutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTakeoutTime == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups. So a root that is not a
      // ConstraintLayout gives ClassCastException only when every child was found.
      return new ItemTakeoutBinding((ConstraintLayout) rootView, imageView7, imgBadge,
          tvItemTakeoutShopName, tvItemTakeoutTime);
    }
    // id holds the failed id, so only the first missing view in lookup order is named, for example
    // tv_item_takeout_shop_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
