/*
 * Binds the shop list activity layout, whose root view is itself the FragmentContainerView used as
 * the shop container. No child lookup happens: bind only checks for null and casts, so rootView
 * and shopContainer end up as the same object.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.seldedex.ma2.shop.R;

public final class ActivityNautilusShopListBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView shopContainer;

  private ActivityNautilusShopListBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView shopContainer) {
    this.rootView = rootView;
    this.shopContainer = shopContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNautilusShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNautilusShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nautilus_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNautilusShopListBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message rootView, before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    FragmentContainerView shopContainer = (FragmentContainerView) rootView;

    return new ActivityNautilusShopListBinding((FragmentContainerView) rootView, shopContainer);
  }
}
