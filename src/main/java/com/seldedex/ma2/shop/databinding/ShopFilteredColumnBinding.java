/*
 * Binds the filtered-column views, a header text, a RecyclerView of labels and a reset button,
 * into a parent the caller gives. inflate adds the layout's views to that parent and binds the
 * parent, so the binding's root is the parent view rather than a view of its own. bind checks the
 * three ids in order and throws for the first one missing.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.shop.R;

public final class ShopFilteredColumnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView shopFilteredColumnHeader;

  @NonNull
  public final RecyclerView shopFilteredColumnLabels;

  @NonNull
  public final MaterialButton shopFilteredColumnReset;

  private ShopFilteredColumnBinding(@NonNull View rootView,
      @NonNull AppCompatTextView shopFilteredColumnHeader,
      @NonNull RecyclerView shopFilteredColumnLabels,
      @NonNull MaterialButton shopFilteredColumnReset) {
    this.rootView = rootView;
    this.shopFilteredColumnHeader = shopFilteredColumnHeader;
    this.shopFilteredColumnLabels = shopFilteredColumnLabels;
    this.shopFilteredColumnReset = shopFilteredColumnReset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link View} for {@link ShopFilteredColumnBinding} and sets the exact instance to given
   * view group.
   *
   * @throws NullPointerException if parent is null.
   */
  @NonNull
  public static ShopFilteredColumnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does no run-time checking, so a null parent is refused up front with a
    // NullPointerException carrying the name parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no flag, the layout's views are attached to parent. bind then runs
    // on parent, so its lookups also search any other children already in parent.
    inflater.inflate(R.layout.shop_filtered_column, parent);
    return bind(parent);
  }

  @NonNull
  public static ShopFilteredColumnBinding bind(@NonNull View rootView) {
    // If only the reset button is absent, the header and labels lookups succeed, the block is left
    // with id equal to R.id.shop_filtered_column_reset, and that id's resource name goes into the
    // exception message.
    int id;
    missingId: {
      id = R.id.shop_filtered_column_header;
      AppCompatTextView shopFilteredColumnHeader = ViewBindings.findChildViewById(rootView, id);
      if (shopFilteredColumnHeader == null) {
        break missingId;
      }

      id = R.id.shop_filtered_column_labels;
      RecyclerView shopFilteredColumnLabels = ViewBindings.findChildViewById(rootView, id);
      if (shopFilteredColumnLabels == null) {
        break missingId;
      }

      id = R.id.shop_filtered_column_reset;
      MaterialButton shopFilteredColumnReset = ViewBindings.findChildViewById(rootView, id);
      if (shopFilteredColumnReset == null) {
        break missingId;
      }

      return new ShopFilteredColumnBinding(rootView, shopFilteredColumnHeader,
          shopFilteredColumnLabels, shopFilteredColumnReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
