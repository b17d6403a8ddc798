/*
 * Binds the fragment_nautilus_shop_search_list layout to four typed view fields under a
 * ConstraintLayout root. Inflation follows the same steps as the other bindings here: inflate
 * without attaching, optionally add to parent, then bind. bind checks its four ids in a fixed
 * order and throws, naming the first one that is absent, so a returned binding never has a null
 * field.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.shop.R;
import com.seldedex.ma2.shop.view.shop_filtered_column.NautilusShopFilteredColumn;
import com.seldedex.ma2.shop.view.shop_search_bar.NautilusShopSearchBar;
import com.seldedex.ma2.view.NautilusListStateView;

public final class FragmentNautilusShopSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NautilusListStateView listStateView;

  @NonNull
  public final NautilusShopFilteredColumn searchConditionContainer;

  @NonNull
  public final RecyclerView shopSearchListShops;

  @NonNull
  public final NautilusShopSearchBar toolbar;

  private FragmentNautilusShopSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NautilusListStateView listStateView,
      @NonNull NautilusShopFilteredColumn searchConditionContainer,
      @NonNull RecyclerView shopSearchListShops, @NonNull NautilusShopSearchBar toolbar) {
    this.rootView = rootView;
    this.listStateView = listStateView;
    this.searchConditionContainer = searchConditionContainer;
    this.shopSearchListShops = shopSearchListShops;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNautilusShopSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNautilusShopSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given; attaching, if requested,
    // happens on the next line, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_nautilus_shop_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNautilusShopSearchListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: if searchConditionContainer and toolbar are both
    // missing, the exception names search_condition_container, because it is checked second and
    // the block is left there.
    missingId: {
      id = R.id.list_state_view;
      NautilusListStateView listStateView = ViewBindings.findChildViewById(rootView, id);
      if (listStateView == null) {
        break missingId;
      }

      id = R.id.search_condition_container;
      // The view found must be a NautilusShopFilteredColumn; the generic result of
      // findChildViewById is cast to the declared type at this assignment, so a different view
      // class under this id fails with a ClassCastException.
      NautilusShopFilteredColumn searchConditionContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchConditionContainer == null) {
        break missingId;
      }

      id = R.id.shop_search_list_shops;
      RecyclerView shopSearchListShops = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchListShops == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NautilusShopSearchBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; the four children
      // follow in the constructor's parameter order.
      return new FragmentNautilusShopSearchListBinding((ConstraintLayout) rootView, listStateView,
          searchConditionContainer, shopSearchListShops, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
