/*
 * Binds the shop name layout used with multiple images: a ConstraintLayout with a favorite
 * CheckBox and TextViews for the shop address and name. inflate creates the layout and passes its
 * root to bind. bind requires all three children and returns a binding holding them. When one is
 * missing it throws a NullPointerException with that child's resource name. Unlike the
 * single-image name binding, this one also requires text_view_shop_address.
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
 * View that shows shop name and favorite buttons if multiple images.
 */
public final class ViewShopDetailNameMultipleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxFavorite;

  @NonNull
  public final TextView textViewShopAddress;

  @NonNull
  public final TextView textViewShopName;

  private ViewShopDetailNameMultipleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxFavorite, @NonNull TextView textViewShopAddress,
      @NonNull TextView textViewShopName) {
    this.rootView = rootView;
    this.checkboxFavorite = checkboxFavorite;
    this.textViewShopAddress = textViewShopAddress;
    this.textViewShopName = textViewShopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopDetailNameMultipleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopDetailNameMultipleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root; attaching is done below only
    // when asked.
    View root = inflater.inflate(R.layout.view_shop_detail_name_multiple_image, parent, false);
    // parent cannot be null on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopDetailNameMultipleImageBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view not found.
    int id;
    missingId: {
      // Example: with checkbox_favorite present and text_view_shop_address missing, the break
      // occurs at the second lookup, and text_view_shop_name is never searched.
      id = R.id.checkbox_favorite;
      CheckBox checkboxFavorite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavorite == null) {
        break missingId;
      }

      id = R.id.text_view_shop_address;
      TextView textViewShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopAddress == null) {
        break missingId;
      }

      id = R.id.text_view_shop_name;
      TextView textViewShopName = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewShopDetailNameMultipleImageBinding((ConstraintLayout) rootView,
          checkboxFavorite, textViewShopAddress, textViewShopName);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
