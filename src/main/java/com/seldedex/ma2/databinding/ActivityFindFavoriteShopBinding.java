/*
 * Wraps the activity_find_favorite_shop layout so callers reach its root ConstraintLayout and four
 * child views through typed final fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and hands its root to bind, or a caller can use bind directly on a tree
 * that is already inflated. bind resolves every child before the constructor runs, so a returned
 * binding never holds a null view.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

public final class ActivityFindFavoriteShopBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvListFavoriteShop;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText tietLayoutInputField;

  @NonNull
  public final TextView tvCancel;

  private ActivityFindFavoriteShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvListFavoriteShop, @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputEditText tietLayoutInputField, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvListFavoriteShop = rvListFavoriteShop;
    this.textInputLayout = textInputLayout;
    this.tietLayoutInputField = tietLayoutInputField;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindFavoriteShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no parent to build LayoutParams
    // from, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindFavoriteShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root. When
    // attachToParent is true, the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_find_favorite_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindFavoriteShopBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.rv_list_favorite_shop;
      RecyclerView rvListFavoriteShop = ViewBindings.findChildViewById(rootView, id);
      if (rvListFavoriteShop == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tiet_layout_input_field;
      TextInputEditText tietLayoutInputField = ViewBindings.findChildViewById(rootView, id);
      if (tietLayoutInputField == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFindFavoriteShopBinding((ConstraintLayout) rootView, rvListFavoriteShop,
          textInputLayout, tietLayoutInputField, tvCancel);
    }
    // Reached only when a lookup broke out, so id still holds that view's id. getResourceName
    // returns the id in package:type/entry form, so a missing tv_cancel gives a message ending in
    // id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
