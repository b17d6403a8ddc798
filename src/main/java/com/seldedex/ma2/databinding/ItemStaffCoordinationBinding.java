/*
 * Gives typed, direct references to the views of the item_staff_coordination layout, with a
 * MaterialCardView as root. inflate builds the tree and hands its root to bind, which checks five
 * required children in order and returns an immutable binding. The first child that is not found
 * ends the search with a NullPointerException naming its id.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class ItemStaffCoordinationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivStaffCoordination;

  /**
   * Although the name starts with iv, the code binds this to a TextView.
   */
  @NonNull
  public final TextView ivStaffCoordinationHeight;

  /**
   * This is the root card itself, the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView llItemStaff;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentNameStore;

  @NonNull
  public final View view;

  private ItemStaffCoordinationBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivStaffCoordination, @NonNull TextView ivStaffCoordinationHeight,
      @NonNull MaterialCardView llItemStaff, @NonNull TextView tvContentName,
      @NonNull TextView tvContentNameStore, @NonNull View view) {
    this.rootView = rootView;
    this.ivStaffCoordination = ivStaffCoordination;
    this.ivStaffCoordinationHeight = ivStaffCoordinationHeight;
    this.llItemStaff = llItemStaff;
    this.tvContentName = tvContentName;
    this.tvContentNameStore = tvContentNameStore;
    this.view = view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaffCoordinationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies layout params to the root and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaffCoordinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return this layout's root and not parent. parent, if given,
    // still sets the root's layout params. Attaching happens in the next step and requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_staff_coordination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaffCoordinationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.iv_staff_coordination;
      ImageView ivStaffCoordination = ViewBindings.findChildViewById(rootView, id);
      if (ivStaffCoordination == null) {
        break missingId;
      }

      id = R.id.iv_staff_coordination_height;
      // The lookup yields a TextView to match the field's declared type.
      TextView ivStaffCoordinationHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivStaffCoordinationHeight == null) {
        break missingId;
      }

      // Taken from the root by cast after two successful lookups. A root that is not a
      // MaterialCardView throws ClassCastException here, not the missing-view error.
      MaterialCardView llItemStaff = (MaterialCardView) rootView;

      id = R.id.tv_content_name;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tv_content_name_store;
      TextView tvContentNameStore = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNameStore == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast again for the private field, so getRoot and llItemStaff return the same
      // object.
      return new ItemStaffCoordinationBinding((MaterialCardView) rootView, ivStaffCoordination,
          ivStaffCoordinationHeight, llItemStaff, tvContentName, tvContentNameStore, view);
    }
    // id holds the last id assigned before the break, which is the id that was not found. For
    // example, a missing tv_content_name_store is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
