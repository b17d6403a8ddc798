/*
 * Binds the shop detail fragment layout, holding its LinearLayout root and four children: a
 * NautilusLoadingView, a LinearLayout for the shop, a MaterialToolbar and a ConstraintLayout.
 * inflate creates the tree and bind resolves the children in the order loading view, shop
 * container, toolbar, view container. A missing child aborts the sequence and throws with its
 * resource name, so a constructed binding has all four fields set.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.shop.R;
import com.seldedex.ma2.view.NautilusLoadingView;

public final class FragmentNautilusShopDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NautilusLoadingView loadingView;

  /**
   * A LinearLayout here, while the activity-level binding's field with the same id,
   * shop_container, is a FrameLayout; the type depends on which layout is bound.
   */
  @NonNull
  public final LinearLayout shopContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ConstraintLayout viewContainer;

  private FragmentNautilusShopDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NautilusLoadingView loadingView, @NonNull LinearLayout shopContainer,
      @NonNull MaterialToolbar toolbar, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.shopContainer = shopContainer;
    this.toolbar = toolbar;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNautilusShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNautilusShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_nautilus_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNautilusShopDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // Example: if only view_container is missing, three lookups succeed, id ends as
    // view_container, and the exception names it.
    missingId: {
      id = R.id.loading_view;
      NautilusLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.shop_container;
      LinearLayout shopContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_container;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root cast happens only here, so a wrong root type shows up only after every child was
      // found.
      return new FragmentNautilusShopDetailBinding((LinearLayout) rootView, loadingView,
          shopContainer, toolbar, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
