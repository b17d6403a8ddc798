/*
 * Binds a single-image item layout: a FrameLayout root with a ShapeableImageView inside. inflate
 * builds the layout and passes its root to bind. bind finds image_view by id or throws a
 * NullPointerException naming it. shopDetailImageContainer is the root itself, so it and getRoot
 * return the same view.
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

public final class ViewShopDetailImageSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  /**
   * Same instance as rootView; no separate child exists for it.
   */
  @NonNull
  public final FrameLayout shopDetailImageContainer;

  private ViewShopDetailImageSingleBinding(@NonNull FrameLayout rootView,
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
  public static ViewShopDetailImageSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes yield no LayoutParams until a caller sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopDetailImageSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the FrameLayout root, which bind casts.
    View root = inflater.inflate(R.layout.view_shop_detail_image_single, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopDetailImageSingleBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view not found.
    int id;
    missingId: {
      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reuses rootView, so only image_view can trigger the exception below.
      FrameLayout shopDetailImageContainer = (FrameLayout) rootView;

      return new ViewShopDetailImageSingleBinding((FrameLayout) rootView, imageView,
          shopDetailImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
