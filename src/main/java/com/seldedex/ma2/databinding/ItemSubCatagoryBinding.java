/*
 * Gives typed, direct references to the views of the item_sub_catagory layout. inflate builds the
 * tree and passes its root to bind, which finds the two required children and reuses the root as
 * llSubItem. A missing child stops binding with a NullPointerException naming its id.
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

public final class ItemSubCatagoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final ConstraintLayout llSubItem;

  @NonNull
  public final TextView tvSubTitleCatagory;

  private ItemSubCatagoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCategory,
      @NonNull ConstraintLayout llSubItem, @NonNull TextView tvSubTitleCatagory) {
    this.rootView = rootView;
    this.imgCategory = imgCategory;
    this.llSubItem = llSubItem;
    this.tvSubTitleCatagory = tvSubTitleCatagory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubCatagoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubCatagoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself. With attachToParent true, a null
    // parent would make addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_sub_catagory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubCatagoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.imgCategory;
      ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      // The root is used directly rather than searched for. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout, but only once imgCategory has been found.
      ConstraintLayout llSubItem = (ConstraintLayout) rootView;

      id = R.id.tv_sub_title_catagory;
      TextView tvSubTitleCatagory = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleCatagory == null) {
        break missingId;
      }

      return new ItemSubCatagoryBinding((ConstraintLayout) rootView, imgCategory, llSubItem,
          tvSubTitleCatagory);
    }
    // Only the first missing view in lookup order is reported, for example imgCategory when both
    // children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
