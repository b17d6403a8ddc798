/*
 * Binds the layout_cash_push layout, a ConstraintLayout root with one required MaterialCardView
 * child. inflate builds the tree and passes its root to bind, which returns the root as
 * llNotification plus the found card, or throws if the card is missing.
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

import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class LayoutCashPushBinding implements ViewBinding {
  /**
   * This is the same object as llNotification.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llNotification;

  @NonNull
  public final MaterialCardView notifiDot;

  private LayoutCashPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llNotification, @NonNull MaterialCardView notifiDot) {
    this.rootView = rootView;
    this.llNotification = llNotification;
    this.notifiDot = notifiDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashPushBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the layout root. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cash_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashPushBinding bind(@NonNull View rootView) {
    // The cast comes first here, so a root of the wrong type fails with ClassCastException before
    // the child lookup.
    ConstraintLayout llNotification = (ConstraintLayout) rootView;

    // With only one lookup, the failure is handled inline and needs no labeled block.
    int id = R.id.notifi_dot;
    MaterialCardView notifiDot = ViewBindings.findChildViewById(rootView, id);
    if (notifiDot == null) {
      // The message gives the resource name of notifi_dot, the only required child.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutCashPushBinding((ConstraintLayout) rootView, llNotification, notifiDot);
  }
}
