/*
 * Wraps one inflated item_category_menu layout so callers reach its image and title views through
 * fields instead of repeated lookups. Both inflate overloads end in bind. bind resolves each child
 * by id, and the private constructor only stores what bind found, so an instance exists only when
 * every required view is present.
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

public final class ItemCategoryMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final TextView tvTitleCatagory;

  /**
   * Private so that bind is the only way to get an instance; it stores the views without checking
   * them again.
   */
  private ItemCategoryMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCategory,
      @NonNull TextView tvTitleCatagory) {
    this.rootView = rootView;
    this.imgCategory = imgCategory;
    this.tvTitleCatagory = tvTitleCatagory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot true, LayoutInflater returns
    // the parent instead of the new root, and bind needs the root. The parent is still passed so
    // it can supply layout params. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_category_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryMenuBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names imgCategory's id.
      id = R.id.imgCategory;
      ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.tv_title_catagory;
      TextView tvTitleCatagory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCatagory == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, not the missing-view error.
      return new ItemCategoryMenuBinding((ConstraintLayout) rootView, imgCategory,
          tvTitleCatagory);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a missing
    // title view produces a message ending in that name with entry tv_title_catagory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
