/*
 * Binds the tag container layout: a ConstraintLayout with a title TextView and a
 * NautilusShopDetailTagGridView. inflate builds the layout and passes its root to bind. bind
 * returns a binding only when both children are found by id. Otherwise it throws a
 * NullPointerException naming the first missing id. The grid field lets callers reach that view's
 * own methods.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.shop.R;
import com.seldedex.ma2.shop.view.NautilusShopDetailTagGridView;

/**
 * Container view that includes title and tag grid.
 */
public final class ViewShopDetailTagContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final NautilusShopDetailTagGridView viewTagGrid;

  private ViewShopDetailTagContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewTitle, @NonNull NautilusShopDetailTagGridView viewTagGrid) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.viewTagGrid = viewTagGrid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopDetailTagContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopDetailTagContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the ConstraintLayout, not parent; adding to
    // parent happens only when attachToParent is set.
    View root = inflater.inflate(R.layout.view_shop_detail_tag_container, parent, false);
    // This branch calls addView on parent, so parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopDetailTagContainerBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view not found.
    int id;
    missingId: {
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_tag_grid;
      // The found view is returned as a NautilusShopDetailTagGridView, so the view with this id
      // must be of that class.
      NautilusShopDetailTagGridView viewTagGrid = ViewBindings.findChildViewById(rootView, id);
      if (viewTagGrid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewShopDetailTagContainerBinding((ConstraintLayout) rootView, textViewTitle,
          viewTagGrid);
    }
    // When text_view_title is missing, this names it, and view_tag_grid is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
