/*
 * Gives typed access to three required views of the fragment_nautilus_shop_search_result_list
 * layout under a ConstraintLayout root. Callers either use one of the inflate overloads, which
 * both end in bind, or call bind on a tree they already have. bind finishes only when all three
 * ids resolve and otherwise throws, naming the first missing one.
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
import com.seldedex.ma2.view.NautilusListStateView;
import com.seldedex.ma2.view.NautilusLoadingView;

public final class FragmentNautilusShopSearchResultListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NautilusLoadingView halfExpandedLoadingView;

  @NonNull
  public final NautilusListStateView listStateView;

  @NonNull
  public final RecyclerView recycler;

  private FragmentNautilusShopSearchResultListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NautilusLoadingView halfExpandedLoadingView,
      @NonNull NautilusListStateView listStateView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.halfExpandedLoadingView = halfExpandedLoadingView;
    this.listStateView = listStateView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNautilusShopSearchResultListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout parameters and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNautilusShopSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; it is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_nautilus_shop_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNautilusShopSearchResultListBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order half_expanded_loading_view, list_state_view, recycler; a
    // null from any of them jumps past the return to the exception below, with id still set to
    // that view's id.
    missingId: {
      id = R.id.half_expanded_loading_view;
      NautilusLoadingView halfExpandedLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (halfExpandedLoadingView == null) {
        break missingId;
      }

      id = R.id.list_state_view;
      NautilusListStateView listStateView = ViewBindings.findChildViewById(rootView, id);
      if (listStateView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires a ConstraintLayout root.
      return new FragmentNautilusShopSearchResultListBinding((ConstraintLayout) rootView,
          halfExpandedLoadingView, listStateView, recycler);
    }
    // The message carries the full resource name; for example, when only the recycler is absent it
    // ends in id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
