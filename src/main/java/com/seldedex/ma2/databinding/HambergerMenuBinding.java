/*
 * Inflates the hamberger_menu layout, or binds an inflated copy, and exposes its RecyclerView and
 * MaterialToolbar as typed fields over a ConstraintLayout root. Both inflate overloads funnel into
 * bind. bind returns an instance only when both views are found; otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class HambergerMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHambergerMenu;

  @NonNull
  public final MaterialToolbar topAppBar;

  private HambergerMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHambergerMenu, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.rvHambergerMenu = rvHambergerMenu;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HambergerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and never attaches, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HambergerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hamberger_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HambergerMenuBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // The list is looked up before the toolbar, so when both are absent the error names the list's
    // ID.
    missingId: {
      id = R.id.rv_hamberger_menu;
      RecyclerView rvHambergerMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvHambergerMenu == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, and getRoot returns this
      // same object.
      return new HambergerMenuBinding((ConstraintLayout) rootView, rvHambergerMenu, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
