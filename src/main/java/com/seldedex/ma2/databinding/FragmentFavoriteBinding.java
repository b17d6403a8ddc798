/*
 * Binds R.layout.fragment_favorite, whose ConstraintLayout root holds a TabLayout, a toolbar and a
 * ViewPager2. inflate builds the view tree and hands it to bind, which looks up the three children
 * in order and fails on the first one absent. The constructor is reached only after every lookup
 * succeeds, so a built instance always has every field set.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.seldedex.ma2.R;

public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlFragmentFavoriteType;

  @NonNull
  public final MaterialToolbar topAppBar2;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlFragmentFavoriteType, @NonNull MaterialToolbar topAppBar2,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tlFragmentFavoriteType = tlFragmentFavoriteType;
    this.topAppBar2 = topAppBar2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-based layout params; the caller adds it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand keeps the return value the layout
    // root rather than the parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      // Lookups go tab layout, toolbar, pager; that order decides which id is reported when
      // several are missing.
      id = R.id.tl_fragment_favorite_type;
      TabLayout tlFragmentFavoriteType = ViewBindings.findChildViewById(rootView, id);
      if (tlFragmentFavoriteType == null) {
        break missingId;
      }

      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new FragmentFavoriteBinding((ConstraintLayout) rootView, tlFragmentFavoriteType,
          topAppBar2, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
