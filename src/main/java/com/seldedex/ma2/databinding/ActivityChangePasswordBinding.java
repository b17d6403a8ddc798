/*
 * Binds the change password screen layout, whose root is a LinearLayout, to ten typed child
 * fields. They are a button, two further LinearLayout views, three TextInputEditText fields, three
 * TextInputLayout fields and a MaterialToolbar. inflate creates activity_change_password and
 * forwards its root to bind, which resolves each child by id in a fixed order. bind constructs the
 * binding only once all ten are found. On the first id that has no matching descendant, bind
 * throws a NullPointerException naming that resource, so callers never receive a partly filled
 * binding.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The root itself is never matched by a lookup; llChangePassword and llStatus, though also
   * LinearLayout, are found among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bChangePass;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * The three TextInputEditText fields and the three TextInputLayout fields are separate lookups
   * with their own ids; bind does not check how they are nested.
   */
  @NonNull
  public final TextInputEditText tietActivityChangePassConfirm;

  @NonNull
  public final TextInputEditText tietActivityChangePassNew;

  @NonNull
  public final TextInputEditText tietActivityChangePassOld;

  @NonNull
  public final TextInputLayout tilActivityChangePassConfirm;

  @NonNull
  public final TextInputLayout tilActivityChangePassNew;

  @NonNull
  public final TextInputLayout tilActivityChangePassOld;

  @NonNull
  public final MaterialToolbar topAppBar2;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton bChangePass, @NonNull LinearLayout llChangePassword,
      @NonNull LinearLayout llStatus, @NonNull TextInputEditText tietActivityChangePassConfirm,
      @NonNull TextInputEditText tietActivityChangePassNew,
      @NonNull TextInputEditText tietActivityChangePassOld,
      @NonNull TextInputLayout tilActivityChangePassConfirm,
      @NonNull TextInputLayout tilActivityChangePassNew,
      @NonNull TextInputLayout tilActivityChangePassOld, @NonNull MaterialToolbar topAppBar2) {
    this.rootView = rootView;
    this.bChangePass = bChangePass;
    this.llChangePassword = llChangePassword;
    this.llStatus = llStatus;
    this.tietActivityChangePassConfirm = tietActivityChangePassConfirm;
    this.tietActivityChangePassNew = tietActivityChangePassNew;
    this.tietActivityChangePassOld = tietActivityChangePassOld;
    this.tilActivityChangePassConfirm = tilActivityChangePassConfirm;
    this.tilActivityChangePassNew = tilActivityChangePassNew;
    this.tilActivityChangePassOld = tilActivityChangePassOld;
    this.topAppBar2 = topAppBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the LinearLayout root, which bind then casts,
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under one of these ids but of another class throws ClassCastException at its
   * assignment, not the NullPointerException below.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.b_change_pass;
      AppCompatButton bChangePass = ViewBindings.findChildViewById(rootView, id);
      if (bChangePass == null) {
        break missingId;
      }

      id = R.id.ll_change_password;
      LinearLayout llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of their ids, so with both the confirm and old
      // fields missing the message names tiet_activity_change_pass_confirm.
      id = R.id.tiet_activity_change_pass_confirm;
      TextInputEditText tietActivityChangePassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tietActivityChangePassConfirm == null) {
        break missingId;
      }

      id = R.id.tiet_activity_change_pass_new;
      TextInputEditText tietActivityChangePassNew = ViewBindings.findChildViewById(rootView, id);
      if (tietActivityChangePassNew == null) {
        break missingId;
      }

      id = R.id.tiet_activity_change_pass_old;
      TextInputEditText tietActivityChangePassOld = ViewBindings.findChildViewById(rootView, id);
      if (tietActivityChangePassOld == null) {
        break missingId;
      }

      id = R.id.til_activity_change_pass_confirm;
      TextInputLayout tilActivityChangePassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilActivityChangePassConfirm == null) {
        break missingId;
      }

      id = R.id.til_activity_change_pass_new;
      TextInputLayout tilActivityChangePassNew = ViewBindings.findChildViewById(rootView, id);
      if (tilActivityChangePassNew == null) {
        break missingId;
      }

      id = R.id.til_activity_change_pass_old;
      TextInputLayout tilActivityChangePassOld = ViewBindings.findChildViewById(rootView, id);
      if (tilActivityChangePassOld == null) {
        break missingId;
      }

      // topAppBar2 is the last lookup and has a camelCase id, so a missing toolbar is reported as
      // id/topAppBar2.
      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      // Reached only with all ten views found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, bChangePass,
          llChangePassword, llStatus, tietActivityChangePassConfirm, tietActivityChangePassNew,
          tietActivityChangePassOld, tilActivityChangePassConfirm, tilActivityChangePassNew,
          tilActivityChangePassOld, topAppBar2);
    }
    // The qualified name has the form <package>:id/til_activity_change_pass_new when that layout
    // is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
