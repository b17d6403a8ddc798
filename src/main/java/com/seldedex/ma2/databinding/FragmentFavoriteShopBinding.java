/*
 * Binds R.layout.fragment_favorite_shop: a ConstraintLayout root with a MaterialButton, an inner
 * ConstraintLayout, an ImageView, a NestedScrollView, a RecyclerView, two text views and a plain
 * view. inflate builds the tree detached, optionally attaches it, then calls bind. bind looks up
 * eight ids in order and constructs the object only if each one resolves, so every public field is
 * non-null once an instance exists. The fields are final and all point into the one tree returned
 * by getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.R;

public final class FragmentFavoriteShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bChangeInfo;

  /**
   * Unlike the chat web view binding, this container is a child found by R.id.container, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final NestedScrollView nsvListProduct;

  @NonNull
  public final RecyclerView rvListProduct;

  @NonNull
  public final TextView tvEmptyFavorite;

  @NonNull
  public final TextView tvTitleRecycleview;

  /**
   * Typed only as View, so no widget-specific calls are available on it without a cast.
   */
  @NonNull
  public final View view4;

  private FragmentFavoriteShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bChangeInfo, @NonNull ConstraintLayout container,
      @NonNull ImageView ivHelp, @NonNull NestedScrollView nsvListProduct,
      @NonNull RecyclerView rvListProduct, @NonNull TextView tvEmptyFavorite,
      @NonNull TextView tvTitleRecycleview, @NonNull View view4) {
    this.rootView = rootView;
    this.bChangeInfo = bChangeInfo;
    this.container = container;
    this.ivHelp = ivHelp;
    this.nsvListProduct = nsvListProduct;
    this.rvListProduct = rvListProduct;
    this.tvEmptyFavorite = tvEmptyFavorite;
    this.tvTitleRecycleview = tvTitleRecycleview;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params; attachToParent true requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_favorite_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      // Eight lookups follow in fixed order; if iv_help and tv_empty_favorite are both absent, the
      // exception names iv_help because the block exits there first.
      id = R.id.b_change_info;
      MaterialButton bChangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (bChangeInfo == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.nsv_list_product;
      NestedScrollView nsvListProduct = ViewBindings.findChildViewById(rootView, id);
      if (nsvListProduct == null) {
        break missingId;
      }

      id = R.id.rv_list_product;
      RecyclerView rvListProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvListProduct == null) {
        break missingId;
      }

      id = R.id.tv_empty_favorite;
      TextView tvEmptyFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyFavorite == null) {
        break missingId;
      }

      id = R.id.tv_title_recycleview;
      TextView tvTitleRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRecycleview == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root cast happens here, after all eight lookups, so a non-ConstraintLayout root with
      // every child present fails with ClassCastException.
      return new FragmentFavoriteShopBinding((ConstraintLayout) rootView, bChangeInfo, container,
          ivHelp, nsvListProduct, rvListProduct, tvEmptyFavorite, tvTitleRecycleview, view4);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
