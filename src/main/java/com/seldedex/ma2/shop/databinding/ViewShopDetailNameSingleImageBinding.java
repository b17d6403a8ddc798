/*
 * Binds the shop name layout used with a single image: a ConstraintLayout holding a favorite
 * CheckBox and a shop name TextView. inflate creates the layout and passes its root to bind. bind
 * finds both children by id or throws a NullPointerException naming the first one missing. Unlike
 * the multiple-image variant, it has no address field.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.shop.R;

/**
 * View that shows shop name and favorite buttons if single image.
 */
public final class ViewShopDetailNameSingleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxFavorite;

  @NonNull
  public final TextView textViewShopName;

  private ViewShopDetailNameSingleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxFavorite, @NonNull TextView textViewShopName) {
    this.rootView = rootView;
    this.checkboxFavorite = checkboxFavorite;
    this.textViewShopName = textViewShopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopDetailNameSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopDetailNameSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated ConstraintLayout; with true, inflate
    // would return parent.
    View root = inflater.inflate(R.layout.view_shop_detail_name_single_image, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopDetailNameSingleImageBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view not found.
    int id;
    missingId: {
      // Looked up first; if the checkbox is missing, text_view_shop_name is never looked up.
      id = R.id.checkbox_favorite;
      CheckBox checkboxFavorite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavorite == null) {
        break missingId;
      }

      id = R.id.text_view_shop_name;
      TextView textViewShopName = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new ViewShopDetailNameSingleImageBinding((ConstraintLayout) rootView, checkboxFavorite,
          textViewShopName);
    }
    // Only the first missing id reaches the message, even when both children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
