/*
 * Holds typed references to the views of the fragment_coupon_single layout: a fragment container,
 * a list-state view and a toolbar under a ConstraintLayout root. Both inflate overloads pass the
 * inflated root to bind. bind finds each child by id and only then calls the private constructor,
 * so every field is non-null once an instance exists.
 */
package com.seldedex.ma2.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.coupon.R;
import com.seldedex.ma2.view.NautilusListStateView;

public final class FragmentCouponSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final NautilusListStateView stateView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentCouponSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container, @NonNull NautilusListStateView stateView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.stateView = stateView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that fit it. Attaching is
    // always false here and done by hand below, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.fragment_coupon_single, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent. A caller passing true must also pass the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponSingleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Any miss breaks out of this block with id still holding the failed lookup, which the code
    // after the block reports. For example, if both state_view and toolbar are absent, state_view
    // is checked second and is the one named.
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.state_view;
      NautilusListStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentCouponSingleBinding((ConstraintLayout) rootView, container, stateView,
          toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
