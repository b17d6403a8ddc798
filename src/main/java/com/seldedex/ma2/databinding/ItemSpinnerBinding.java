/*
 * Gives typed, direct references to the views of the item_spinner layout so callers need no
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind,
 * which finds each required child by id and wraps them in one immutable binding. bind can also be
 * called on a root that was inflated elsewhere. The root is returned by getRoot.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemSpinnerBinding implements ViewBinding {
  /**
   * This is the same ConstraintLayout object as llSpinnerItem, since bind passes the root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ConstraintLayout llSpinnerItem;

  @NonNull
  public final TextView tvNameCheck;

  @NonNull
  public final View vLineBreak;

  private ItemSpinnerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ConstraintLayout llSpinnerItem, @NonNull TextView tvNameCheck,
      @NonNull View vLineBreak) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llSpinnerItem = llSpinnerItem;
    this.tvNameCheck = tvNameCheck;
    this.vLineBreak = vLineBreak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout's own root and not
    // parent, while a non-null parent still supplies layout params. If attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The root itself is bound as llSpinnerItem rather than looked up. A root that is not a
      // ConstraintLayout throws ClassCastException here, but only after iv_check has been found.
      ConstraintLayout llSpinnerItem = (ConstraintLayout) rootView;

      id = R.id.tv_name_check;
      TextView tvNameCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCheck == null) {
        break missingId;
      }

      id = R.id.v_line_break;
      View vLineBreak = ViewBindings.findChildViewById(rootView, id);
      if (vLineBreak == null) {
        break missingId;
      }

      return new ItemSpinnerBinding((ConstraintLayout) rootView, ivCheck, llSpinnerItem,
          tvNameCheck, vLineBreak);
    }
    // id still holds the id of the lookup that failed, so only the first missing view is named,
    // for example a name ending in id/tv_name_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
