/*
 * Binds the tag grid layout differently from the other bindings: its views are always inflated
 * straight into a parent the caller supplies, and that parent itself becomes the binding root.
 * bind then finds the LinearLayoutCompat that holds the tags.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.shop.R;

public final class ViewShopSearchTagGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat viewTags;

  private ViewShopSearchTagGridBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat viewTags) {
    this.rootView = rootView;
    this.viewTags = viewTags;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopSearchTagGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since this method always attaches the layout
    // into parent and then binds parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_shop_search_tag_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewShopSearchTagGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.view_tags;
      LinearLayoutCompat viewTags = ViewBindings.findChildViewById(rootView, id);
      if (viewTags == null) {
        break missingId;
      }

      // No cast is done here because the root is kept as a plain View, which may be any parent
      // passed to inflate.
      return new ViewShopSearchTagGridBinding(rootView, viewTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
