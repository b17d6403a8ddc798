/*
 * Gives typed access to a dialog layout whose MaterialCardView root contains a MaterialButton, an
 * ImageView and a title text view. Both inflate overloads inflate layout_dialog_model_favorite and
 * return bind's result, and bind can also wrap a tree inflated elsewhere. Each of the three
 * children must be found below the root, or bind throws a NullPointerException naming the first id
 * it could not find.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class LayoutDialogModelFavoriteBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton bModelFavoriteClose;

  @NonNull
  public final ImageView ivModelFavorite;

  @NonNull
  public final TextView tvLayoutDialogOkTitle;

  private LayoutDialogModelFavoriteBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton bModelFavoriteClose, @NonNull ImageView ivModelFavorite,
      @NonNull TextView tvLayoutDialogOkTitle) {
    this.rootView = rootView;
    this.bModelFavoriteClose = bModelFavoriteClose;
    this.ivModelFavorite = ivModelFavorite;
    this.tvLayoutDialogOkTitle = tvLayoutDialogOkTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogModelFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so nothing is attached and bind gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogModelFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_model_favorite, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogModelFavoriteBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.b_model_favorite_close;
      // The variable's type fixes the result of the generic lookup, so a view with this id that is
      // not a MaterialButton fails with ClassCastException instead of being reported as missing.
      MaterialButton bModelFavoriteClose = ViewBindings.findChildViewById(rootView, id);
      if (bModelFavoriteClose == null) {
        break missingId;
      }

      id = R.id.iv_model_favorite;
      ImageView ivModelFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivModelFavorite == null) {
        break missingId;
      }

      id = R.id.tv_layout_dialog_ok_title;
      TextView tvLayoutDialogOkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutDialogOkTitle == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed; the root cast fails with
      // ClassCastException for a root that is not a card.
      return new LayoutDialogModelFavoriteBinding((MaterialCardView) rootView, bModelFavoriteClose,
          ivModelFavorite, tvLayoutDialogOkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
