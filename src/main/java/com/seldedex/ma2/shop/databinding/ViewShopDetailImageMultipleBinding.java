/*
 * Binds a multiple-image item layout whose FrameLayout root contains a ShapeableImageView. inflate
 * creates the layout and hands its root to bind, which looks up image_view and throws a
 * NullPointerException naming that id if it is absent. shopDetailImageContainer is not looked up
 * by id; it is the root view itself.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldedex.ma2.shop.R;

public final class ViewShopDetailImageMultipleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  /**
   * Refers to the same object as rootView and getRoot, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final FrameLayout shopDetailImageContainer;

  private ViewShopDetailImageMultipleBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull FrameLayout shopDetailImageContainer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.shopDetailImageContainer = shopDetailImageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopDetailImageMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopDetailImageMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is this layout's FrameLayout, not parent.
    View root = inflater.inflate(R.layout.view_shop_detail_image_multiple, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopDetailImageMultipleBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view not found.
    int id;
    missingId: {
      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from rootView rather than by id lookup, so it can never be the cause of the
      // missing-view exception.
      FrameLayout shopDetailImageContainer = (FrameLayout) rootView;

      // Both casts throw ClassCastException if rootView is not a FrameLayout.
      return new ViewShopDetailImageMultipleBinding((FrameLayout) rootView, imageView,
          shopDetailImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
