/*
 * Wraps an inflated fragment_common_content_list_pager root and five views under it. inflate
 * creates the tree and passes it to bind, which looks up each view by id in a fixed order and
 * stops at the first one not found, naming it in a NullPointerException. Callers use the public
 * fields directly, and the root is reachable only through getRoot.
 */
package com.seldedex.ma2.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.seldedex.ma2.content.R;
import com.seldedex.ma2.view.NautilusListStateView;

/**
 * Binds fragment_common_content_list_pager: the toolbar, the category tabs, and the pager of
 * content lists with the list state view above it.
 */
public final class FragmentCommonContentListPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NautilusListStateView listStateView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout pagerContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind creates instances, and every field comes from a successful lookup.
   */
  private FragmentCommonContentListPagerBinding(@NonNull LinearLayout rootView, @NonNull NautilusListStateView listStateView, @NonNull ViewPager2 pager, @NonNull FrameLayout pagerContainer, @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.listStateView = listStateView;
    this.pager = pager;
    this.pagerContainer = pagerContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonContentListPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonContentListPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the view detached while the parent still supplies layout params; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_common_content_list_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonContentListPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in this order: list_state_view, pager, pager_container, tab_layout, toolbar.
    // If several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.list_state_view;
      NautilusListStateView listStateView = ViewBindings.findChildViewById(rootView, id);
      if (listStateView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_container;
      FrameLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all five
      // lookups have passed.
      return new FragmentCommonContentListPagerBinding((LinearLayout) rootView, listStateView, pager, pagerContainer, tabLayout, toolbar);
    }
    // Example: a layout lacking tab_layout passes the first three lookups and breaks with id set
    // to R.id.tab_layout, so the message ends in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
