/*
 * Binds the item_history_scan layout: a root ConstraintLayout with three image views and three
 * text views. inflate creates the tree, optionally attaches it, and delegates to bind. bind
 * resolves the six children in a fixed order and throws a NullPointerException naming the first
 * one the tree lacks, so every public field of a returned binding is non-null.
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

/**
 * [Summary]
 * ItemHistoryScan用のViewBindingの実装クラスです.
 */
public final class ItemHistoryScanBinding implements ViewBinding {
  /**
   * Root of the item, exposed through getRoot and obtained in bind by casting the given view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  /**
   * Filled from the id spelled img_Badge, with a capital B; the lookup needs that exact resource
   * name.
   */
  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView ivProductScan;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvProductSizeAndColor;

  @NonNull
  public final TextView tvTitleProductScan;

  private ItemHistoryScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView imgBadge, @NonNull ImageView ivProductScan, @NonNull TextView tvDateTime,
      @NonNull TextView tvProductSizeAndColor, @NonNull TextView tvTitleProductScan) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgBadge = imgBadge;
    this.ivProductScan = ivProductScan;
    this.tvDateTime = tvDateTime;
    this.tvProductSizeAndColor = tvProductSizeAndColor;
    this.tvTitleProductScan = tvTitleProductScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind sees the item's own root. Attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_history_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryScanBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    missingId: {
      // Lookups run in field order. For example, with iv_product_scan absent, img_arrow and
      // img_Badge pass and the exception names iv_product_scan.
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_Badge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.iv_product_scan;
      ImageView ivProductScan = ViewBindings.findChildViewById(rootView, id);
      if (ivProductScan == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_product_size_and_color;
      TextView tvProductSizeAndColor = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSizeAndColor == null) {
        break missingId;
      }

      id = R.id.tv_title_product_scan;
      TextView tvTitleProductScan = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleProductScan == null) {
        break missingId;
      }

      // Only reached when all six lookups returned views.
      return new ItemHistoryScanBinding((ConstraintLayout) rootView, imgArrow, imgBadge,
          ivProductScan, tvDateTime, tvProductSizeAndColor, tvTitleProductScan);
    }
    // Maps the failing id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
