/*
 * Gives typed access to the activity_stamp_card_list layout: a LinearLayout root holding one
 * required FrameLayout. Control runs from inflate to bind, and bind builds an object only if the
 * child lookup succeeds.
 */
package com.seldedex.ma2.stamp_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.stamp_ui.R;

public final class ActivityStampCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null on a built instance, since bind throws before construction when the child is
   * absent.
   */
  @NonNull
  public final FrameLayout stampCardListContainer;

  private ActivityStampCardListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout stampCardListContainer) {
    this.rootView = rootView;
    this.stampCardListContainer = stampCardListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStampCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStampCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params from it. Attaching is
    // left to the addView step, which dereferences parent, so passing null with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.activity_stamp_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStampCardListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.stamp_card_list_container;
      FrameLayout stampCardListContainer = ViewBindings.findChildViewById(rootView, id);
      if (stampCardListContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root class ends in a
      // ClassCastException here.
      return new ActivityStampCardListBinding((LinearLayout) rootView, stampCardListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
