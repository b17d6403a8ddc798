/*
 * Holds typed references to the views of the size item layout: two images and two text views, plus
 * the root, which doubles as llChangeMySize. inflate creates the layout without attaching it and
 * then calls bind. bind looks up each child by id in a fixed order and throws an exception naming
 * the first missing id.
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

public final class ItemMySizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChangeMySize;

  @NonNull
  public final ImageView ivMySize;

  /**
   * This field refers to the root view itself, so it and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llChangeMySize;

  @NonNull
  public final TextView tvMySizeInfo;

  @NonNull
  public final TextView tvMySizeTitle;

  private ItemMySizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChangeMySize, @NonNull ImageView ivMySize,
      @NonNull ConstraintLayout llChangeMySize, @NonNull TextView tvMySizeInfo,
      @NonNull TextView tvMySizeTitle) {
    this.rootView = rootView;
    this.ivChangeMySize = ivChangeMySize;
    this.ivMySize = ivMySize;
    this.llChangeMySize = llChangeMySize;
    this.tvMySizeInfo = tvMySizeInfo;
    this.tvMySizeTitle = tvMySizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySizeBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the caller is responsible for
    // adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means parent must be non-null when
    // attachToParent is true; otherwise addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.item_my_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySizeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // The order is iv_change_my_size, iv_my_size, tv_my_size_info and then tv_my_size_title; the
    // first null lookup decides which id is reported.
    missingId: {
      id = R.id.iv_change_my_size;
      ImageView ivChangeMySize = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeMySize == null) {
        break missingId;
      }

      id = R.id.iv_my_size;
      ImageView ivMySize = ViewBindings.findChildViewById(rootView, id);
      if (ivMySize == null) {
        break missingId;
      }

      // No lookup is done for this view, because the root is used directly; a root of any other
      // type fails with a ClassCastException.
      ConstraintLayout llChangeMySize = (ConstraintLayout) rootView;

      id = R.id.tv_my_size_info;
      TextView tvMySizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMySizeInfo == null) {
        break missingId;
      }

      id = R.id.tv_my_size_title;
      TextView tvMySizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMySizeTitle == null) {
        break missingId;
      }

      return new ItemMySizeBinding((ConstraintLayout) rootView, ivChangeMySize, ivMySize,
          llChangeMySize, tvMySizeInfo, tvMySizeTitle);
    }
    // The numeric id is turned into its resource name so the exception names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
