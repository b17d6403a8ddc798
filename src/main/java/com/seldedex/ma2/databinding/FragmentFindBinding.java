/*
 * Binds R.layout.fragment_find, a ConstraintLayout root with a TabLayout, a toolbar, a plain View
 * and a ViewPager2. inflate creates the tree and calls bind, which checks four ids in order and
 * builds the object only if all resolve; the first absent id ends the search and is named in a
 * NullPointerException.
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

public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout3;

  @NonNull
  public final MaterialToolbar topAppBar2;

  /**
   * Declared as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final ViewPager2 vpFragmentFind;

  private FragmentFindBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout3,
      @NonNull MaterialToolbar topAppBar2, @NonNull View view2,
      @NonNull ViewPager2 vpFragmentFind) {
    this.rootView = rootView;
    this.tabLayout3 = tabLayout3;
    this.topAppBar2 = topAppBar2;
    this.view2 = view2;
    this.vpFragmentFind = vpFragmentFind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      // Check order is tabLayout3, topAppBar2, view2, vp_fragment_find; with only the pager and
      // view2 missing, view2 is reported.
      id = R.id.tabLayout3;
      TabLayout tabLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout3 == null) {
        break missingId;
      }

      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.vp_fragment_find;
      ViewPager2 vpFragmentFind = ViewBindings.findChildViewById(rootView, id);
      if (vpFragmentFind == null) {
        break missingId;
      }

      // rootView is cast here, after the four lookups, so a non-ConstraintLayout root is only
      // caught once every child is found.
      return new FragmentFindBinding((ConstraintLayout) rootView, tabLayout3, topAppBar2, view2,
          vpFragmentFind);
    }
    // Built from the id left by the failing lookup, in the package:type/entry form getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
