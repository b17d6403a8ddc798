/*
 * Binds a tabbed fragment layout, a ConstraintLayout holding a toolbar, a tab layout, a
 * ViewPager2, two badge images and a centre view. inflate creates the tree and passes it to bind.
 * bind resolves the six children by ID in declaration order and throws on the first one missing.
 * Once all are found it returns a binding whose final fields give direct access to the views.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.seldedex.ma2.R;

public final class FragmentBaseLayoutWithTabbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBadgeScan;

  @NonNull
  public final ImageView imgBadgeTakeout;

  @NonNull
  public final TabLayout tlFragmentFavoriteType;

  @NonNull
  public final MaterialToolbar topAppBar2;

  /**
   * Held as a plain View, so only View methods are available without casting.
   */
  @NonNull
  public final View viewCenter;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBaseLayoutWithTabbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBadgeScan, @NonNull ImageView imgBadgeTakeout,
      @NonNull TabLayout tlFragmentFavoriteType, @NonNull MaterialToolbar topAppBar2,
      @NonNull View viewCenter, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgBadgeScan = imgBadgeScan;
    this.imgBadgeTakeout = imgBadgeTakeout;
    this.tlFragmentFavoriteType = tlFragmentFavoriteType;
    this.topAppBar2 = topAppBar2;
    this.viewCenter = viewCenter;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseLayoutWithTabbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseLayoutWithTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that addView below alone decides attachment; attachToParent true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.fragment_base_layout_with_tabbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseLayoutWithTabbarBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    // Only the first missing view in this order is reported; for example, if both badges are
    // absent, img_badge_scan is named.
    missingId: {
      ImageView imgBadgeScan = ViewBindings.findChildViewById(rootView, R.id.img_badge_scan);
      if (imgBadgeScan == null) {
        id = R.id.img_badge_scan;
        break missingId;
      }

      ImageView imgBadgeTakeout = ViewBindings.findChildViewById(rootView, R.id.img_badge_takeout);
      if (imgBadgeTakeout == null) {
        id = R.id.img_badge_takeout;
        break missingId;
      }

      TabLayout tlFragmentFavoriteType = ViewBindings.findChildViewById(rootView, R.id.tl_fragment_favorite_type);
      if (tlFragmentFavoriteType == null) {
        id = R.id.tl_fragment_favorite_type;
        break missingId;
      }

      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, R.id.topAppBar2);
      if (topAppBar2 == null) {
        id = R.id.topAppBar2;
        break missingId;
      }

      // The lookup uses the resource ID view_Center with its capital C; the field name viewCenter
      // differs from it in case.
      View viewCenter = ViewBindings.findChildViewById(rootView, R.id.view_Center);
      if (viewCenter == null) {
        id = R.id.view_Center;
        break missingId;
      }

      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even after every
      // child was found.
      return new FragmentBaseLayoutWithTabbarBinding((ConstraintLayout) rootView, imgBadgeScan,
          imgBadgeTakeout, tlFragmentFavoriteType, topAppBar2, viewCenter, viewPager);
    }
    // getResourceName keeps the exact entry casing, so a missing view_Center is reported as
    // id/view_Center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
