/*
 * Wraps an inflated view_banner_item root and its item_image. inflate builds the view tree and
 * passes it to bind, which casts the root and looks up the image by id, failing with that id when
 * the image is absent.
 */
package com.seldedex.ma2.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.banner.R;

/**
 * Binds view_banner_item: one banner image. The root itself is the constraint view.
 */
public final class ViewBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView itemImage;

  /**
   * Private, so bind is the only way to build one.
   */
  private ViewBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraint, @NonNull ImageView itemImage) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added separately, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup happens here because the root is cast directly, so a root of another type throws
      // ClassCastException before any id check.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      return new ViewBannerItemBinding((ConstraintLayout) rootView, constraint, itemImage);
    }
    // Only item_image can be missing, so the message always ends in id/item_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
