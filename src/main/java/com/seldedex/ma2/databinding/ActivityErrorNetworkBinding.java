/*
 * Binds the network error screen layout, whose root is a ConstraintLayout, to eight typed fields:
 * a MaterialButton, three ImageView views, a MaterialCardView and three TextView views. Both
 * inflate overloads inflate activity_error_network and hand the root to bind. bind finds each
 * child by id in a fixed order and builds the binding only when none are missing. A missing child
 * makes bind throw NullPointerException with that child's resource name, so a returned binding
 * never holds a null view.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class ActivityErrorNetworkBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bActivityErrorNetwork;

  @NonNull
  public final ImageView ivActivityErrorUpdateIsStudent;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ImageView ivSetErrorMaxBright;

  @NonNull
  public final MaterialCardView materialCardView5;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView tvActivityErrorAppMemberInfo;

  @NonNull
  public final TextView tvErrorNetworkCurrentTime;

  /**
   * Private, so instances exist only through bind after all eight lookups have succeeded.
   */
  private ActivityErrorNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bActivityErrorNetwork,
      @NonNull ImageView ivActivityErrorUpdateIsStudent, @NonNull ImageView ivBarcode,
      @NonNull ImageView ivSetErrorMaxBright, @NonNull MaterialCardView materialCardView5,
      @NonNull TextView textView18, @NonNull TextView tvActivityErrorAppMemberInfo,
      @NonNull TextView tvErrorNetworkCurrentTime) {
    this.rootView = rootView;
    this.bActivityErrorNetwork = bActivityErrorNetwork;
    this.ivActivityErrorUpdateIsStudent = ivActivityErrorUpdateIsStudent;
    this.ivBarcode = ivBarcode;
    this.ivSetErrorMaxBright = ivSetErrorMaxBright;
    this.materialCardView5 = materialCardView5;
    this.textView18 = textView18;
    this.tvActivityErrorAppMemberInfo = tvActivityErrorAppMemberInfo;
    this.tvErrorNetworkCurrentTime = tvErrorNetworkCurrentTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the root is not yet part of any view hierarchy when this
    // returns.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot false keeps the returned view the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_error_network, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cover the descendants of rootView only; if rootView is not a ViewGroup, the first
   * lookup fails and b_activity_error_network is named.
   */
  @NonNull
  public static ActivityErrorNetworkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.b_activity_error_network;
      MaterialButton bActivityErrorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (bActivityErrorNetwork == null) {
        break missingId;
      }

      // Each result is assigned to its declared type, so an id that matches a view of another
      // class throws ClassCastException here.
      id = R.id.iv_activity_error_update_is_student;
      ImageView ivActivityErrorUpdateIsStudent = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityErrorUpdateIsStudent == null) {
        break missingId;
      }

      id = R.id.iv_barcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.iv_set_error_max_bright;
      ImageView ivSetErrorMaxBright = ViewBindings.findChildViewById(rootView, id);
      if (ivSetErrorMaxBright == null) {
        break missingId;
      }

      // materialCardView5 and textView18 have camelCase ids, so their failure messages end in
      // id/materialCardView5 and id/textView18.
      id = R.id.materialCardView5;
      MaterialCardView materialCardView5 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView5 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.tv_activity_error_app_member_info;
      TextView tvActivityErrorAppMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityErrorAppMemberInfo == null) {
        break missingId;
      }

      id = R.id.tv_error_network_current_time;
      TextView tvErrorNetworkCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNetworkCurrentTime == null) {
        break missingId;
      }

      // All eight children exist here; the cast still throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ActivityErrorNetworkBinding((ConstraintLayout) rootView, bActivityErrorNetwork,
          ivActivityErrorUpdateIsStudent, ivBarcode, ivSetErrorMaxBright, materialCardView5,
          textView18, tvActivityErrorAppMemberInfo, tvErrorNetworkCurrentTime);
    }
    // For an absent barcode image this gives <package>:id/iv_barcode, the id of the first lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported per call, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
