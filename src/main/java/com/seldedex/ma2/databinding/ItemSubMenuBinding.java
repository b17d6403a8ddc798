/*
 * Gives typed, direct references to the views of the item_sub_menu layout: two images, a title,
 * two divider views and the ConstraintLayout root. inflate builds the tree and passes its root to
 * bind, which checks five children in a fixed order and returns an immutable binding. The first
 * child not found ends binding with a NullPointerException carrying the resource name of its id.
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

public final class ItemSubMenuBinding implements ViewBinding {
  /**
   * This is the same object as llSubItem; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  /**
   * Bound by the id img_Badge, with a capital B, which ItemTakeoutBinding also looks up in its own
   * layout.
   */
  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ConstraintLayout llSubItem;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View vLineDivItemMenu;

  /**
   * This view and vLineDivItemMenu are two distinct views with separate ids, and both are
   * required.
   */
  @NonNull
  public final View vLineDivItemMenuFirst;

  private ItemSubMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView5,
      @NonNull ImageView imgBadge, @NonNull ConstraintLayout llSubItem,
      @NonNull TextView tvSubTitle, @NonNull View vLineDivItemMenu,
      @NonNull View vLineDivItemMenuFirst) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.imgBadge = imgBadge;
    this.llSubItem = llSubItem;
    this.tvSubTitle = tvSubTitle;
    this.vLineDivItemMenu = vLineDivItemMenu;
    this.vLineDivItemMenuFirst = vLineDivItemMenuFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than parent. The root is then
    // added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.img_Badge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      // The cast runs after two lookups, so a missing imageView5 or img_Badge is reported before
      // any ClassCastException from a root that is not a ConstraintLayout.
      ConstraintLayout llSubItem = (ConstraintLayout) rootView;

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.v_line_div_item_menu;
      View vLineDivItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (vLineDivItemMenu == null) {
        break missingId;
      }

      // This is the last check. Reaching the constructor means all five children were found.
      id = R.id.v_line_div_item_menu_first;
      View vLineDivItemMenuFirst = ViewBindings.findChildViewById(rootView, id);
      if (vLineDivItemMenuFirst == null) {
        break missingId;
      }

      return new ItemSubMenuBinding((ConstraintLayout) rootView, imageView5, imgBadge, llSubItem,
          tvSubTitle, vLineDivItemMenu, vLineDivItemMenuFirst);
    }
    // id is the last id assigned in the block, which is the id that failed. For example, it names
    // v_line_div_item_menu when only that divider is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
