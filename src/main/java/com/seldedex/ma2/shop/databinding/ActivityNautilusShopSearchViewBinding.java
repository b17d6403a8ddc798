/*
 * Binds the shop search-view activity layout, exposing the LinearLayout root twice, as rootView
 * and as container, plus a FrameLayout child with id shop_search_view_container. inflate produces
 * the tree and bind validates it. The container cast comes before the lookup, so a wrong root type
 * fails before a missing child is checked.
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

public final class ActivityNautilusShopSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, cast in bind, not a separate child; getRoot returns the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout shopSearchViewContainer;

  private ActivityNautilusShopSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout shopSearchViewContainer) {
    this.rootView = rootView;
    this.container = container;
    this.shopSearchViewContainer = shopSearchViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNautilusShopSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNautilusShopSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nautilus_shop_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNautilusShopSearchViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The root is cast first, so a root that is not a LinearLayout throws ClassCastException
      // even when shop_search_view_container exists.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.shop_search_view_container;
      // If this lookup fails, id still holds shop_search_view_container, which the code after the
      // block turns into the exception message.
      FrameLayout shopSearchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchViewContainer == null) {
        break missingId;
      }

      return new ActivityNautilusShopSearchViewBinding((LinearLayout) rootView, container,
          shopSearchViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
