/*
 * Holds typed references to the four child views of the favorite shop list item layout: a
 * ShapeableImageView and three TextViews under a ConstraintLayout root. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up each child by id and returns a
 * binding only when all four are found; otherwise it throws a NullPointerException naming the
 * missing id. Callers keep the returned instance and read its public final fields.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldedex.ma2.shop.R;

public final class ViewFavoriteShopListItemBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same object that bind passed to
   * the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewTitle;

  @NonNull
  public final TextView textViewBody1;

  @NonNull
  public final TextView textViewBody2;

  @NonNull
  public final TextView textViewTitle;

  private ViewFavoriteShopListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewTitle, @NonNull TextView textViewBody1,
      @NonNull TextView textViewBody2, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewTitle = imageViewTitle;
    this.textViewBody1 = textViewBody1;
    this.textViewBody2 = textViewBody2;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteShopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no LayoutParams from its layout_ attributes, so a
    // caller that adds this view to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteShopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which bind needs for its cast; parent, if given, still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.view_favorite_shop_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteShopListItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view not found.
    int id;
    missingId: {
      id = R.id.image_view_title;
      ShapeableImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      // Lookups run in field order, so if text_view_body_1 is absent the break leaves id set to
      // it, and text_view_body_2 and text_view_title are never searched.
      id = R.id.text_view_body_1;
      TextView textViewBody1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody1 == null) {
        break missingId;
      }

      id = R.id.text_view_body_2;
      TextView textViewBody2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody2 == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new ViewFavoriteShopListItemBinding((ConstraintLayout) rootView, imageViewTitle,
          textViewBody1, textViewBody2, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
