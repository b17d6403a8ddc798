/*
 * Gives typed, non-null references to the views of the update-app screen layout, so callers don't
 * repeat id lookups. A caller either inflates the layout through an inflate overload or passes an
 * existing view tree to bind, and both routes end in bind. bind looks up the child views by id and
 * hands them, with the root, to the private constructor. A binding is built only when every lookup
 * succeeds; otherwise bind throws.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.R;

public final class ActivityUpdateAppBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton bActivityLoginUpdateLogin;

  @NonNull
  public final MaterialButton bActivityLoginUpdateNotLogin;

  @NonNull
  public final ImageView ivActivityUpdateIsStudent;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ImageView ivSetMaxBright;

  @NonNull
  public final LinearLayout llUpdateLogin;

  @NonNull
  public final LinearLayout llUpdateNotLogin;

  /**
   * Not a looked-up child: bind casts the root view itself into this field, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final NestedScrollView llView;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final MaterialToolbar topAppBar2;

  @NonNull
  public final TextView tvActivityUpdateAppMemberInfo;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityUpdateAppBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton bActivityLoginUpdateLogin,
      @NonNull MaterialButton bActivityLoginUpdateNotLogin,
      @NonNull ImageView ivActivityUpdateIsStudent, @NonNull ImageView ivBarcode,
      @NonNull ImageView ivSetMaxBright, @NonNull LinearLayout llUpdateLogin,
      @NonNull LinearLayout llUpdateNotLogin, @NonNull NestedScrollView llView,
      @NonNull TextView textView18, @NonNull MaterialToolbar topAppBar2,
      @NonNull TextView tvActivityUpdateAppMemberInfo) {
    this.rootView = rootView;
    this.bActivityLoginUpdateLogin = bActivityLoginUpdateLogin;
    this.bActivityLoginUpdateNotLogin = bActivityLoginUpdateNotLogin;
    this.ivActivityUpdateIsStudent = ivActivityUpdateIsStudent;
    this.ivBarcode = ivBarcode;
    this.ivSetMaxBright = ivSetMaxBright;
    this.llUpdateLogin = llUpdateLogin;
    this.llUpdateNotLogin = llUpdateNotLogin;
    this.llView = llView;
    this.textView18 = textView18;
    this.topAppBar2 = topAppBar2;
    this.tvActivityUpdateAppMemberInfo = tvActivityUpdateAppMemberInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and the
    // caller must add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout parameters;
    // attaching is done by hand afterwards. If attachToParent is true, parent must be non-null, or
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and the first null result breaks out of this block
    // with id still set. For example, a layout lacking both iv_barcode and textView18 reports only
    // iv_barcode, because that lookup comes first.
    missingId: {
      id = R.id.b_activity_login_update_login;
      MaterialButton bActivityLoginUpdateLogin = ViewBindings.findChildViewById(rootView, id);
      if (bActivityLoginUpdateLogin == null) {
        break missingId;
      }

      id = R.id.b_activity_login_update_not_login;
      MaterialButton bActivityLoginUpdateNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (bActivityLoginUpdateNotLogin == null) {
        break missingId;
      }

      id = R.id.iv_activity_update_is_student;
      ImageView ivActivityUpdateIsStudent = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityUpdateIsStudent == null) {
        break missingId;
      }

      id = R.id.iv_barcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.iv_set_max_bright;
      ImageView ivSetMaxBright = ViewBindings.findChildViewById(rootView, id);
      if (ivSetMaxBright == null) {
        break missingId;
      }

      id = R.id.ll_update_login;
      LinearLayout llUpdateLogin = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateLogin == null) {
        break missingId;
      }

      id = R.id.ll_update_not_login;
      LinearLayout llUpdateNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateNotLogin == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a NestedScrollView fails with
      // ClassCastException before textView18, topAppBar2 and the member-info view are checked.
      NestedScrollView llView = (NestedScrollView) rootView;

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      id = R.id.tv_activity_update_app_member_info;
      TextView tvActivityUpdateAppMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityUpdateAppMemberInfo == null) {
        break missingId;
      }

      return new ActivityUpdateAppBinding((NestedScrollView) rootView, bActivityLoginUpdateLogin,
          bActivityLoginUpdateNotLogin, ivActivityUpdateIsStudent, ivBarcode, ivSetMaxBright,
          llUpdateLogin, llUpdateNotLogin, llView, textView18, topAppBar2, tvActivityUpdateAppMemberInfo);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
