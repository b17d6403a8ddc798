/*
 * Binds the shop search-tag activity layout, wrapping its LinearLayout root and the FrameLayout
 * child with id shop_search_tag_container. Both inflate overloads delegate to bind after
 * inflation, so every caller gets the same check. The result is either a binding with every field
 * non-null or a NullPointerException naming the missing id.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.shop.R;

public final class ActivityNautilusShopSearchTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout shopSearchTagContainer;

  private ActivityNautilusShopSearchTagBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout shopSearchTagContainer) {
    this.rootView = rootView;
    this.shopSearchTagContainer = shopSearchTagContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNautilusShopSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNautilusShopSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the parent's type create the root's
    // layout params without adding the root; attachToParent then adds it explicitly.
    View root = inflater.inflate(R.layout.activity_nautilus_shop_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNautilusShopSearchTagBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.shop_search_tag_container;
      // Returns null both when no descendant has the id and when the root is not a ViewGroup; in
      // either case the id's name is reported.
      FrameLayout shopSearchTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchTagContainer == null) {
        break missingId;
      }

      return new ActivityNautilusShopSearchTagBinding((LinearLayout) rootView,
          shopSearchTagContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
