/*
 * Gives typed access to the twelve required child views of the layout_reset_password resource. The
 * same flow runs from either inflate overload into bind and then the private constructor. Views
 * are found once, under the root, and stored in final fields that getRoot and callers read
 * directly. The root is cast to LinearLayout in bind, so the resource must keep that element type
 * at its top.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

public final class LayoutResetPasswordBinding implements ViewBinding {
  /**
   * This is the view given to bind. getRoot returns this exact instance, so adding it to a
   * container or removing it from one affects the same tree the fields point into.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bResetPasswordReset;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextInputEditText tietInputResetPass1;

  @NonNull
  public final TextInputEditText tietInputResetPass2;

  @NonNull
  public final TextInputLayout tilInputResetPass1;

  @NonNull
  public final TextInputLayout tilInputResetPass2;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvConfirmPass;

  @NonNull
  public final TextView tvContentSuccess;

  @NonNull
  public final TextView tvNewPass;

  @NonNull
  public final TextView tvTitleChangePass;

  @NonNull
  public final TextView tvTitleSuccess;

  /**
   * The two TextInputEditText and the two TextInputLayout parameters sit next to each other with
   * identical types. Swapping an argument at the call in bind would still compile but would bind
   * the wrong field.
   */
  private LayoutResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton bResetPasswordReset, @NonNull ImageView ivClose,
      @NonNull TextInputEditText tietInputResetPass1,
      @NonNull TextInputEditText tietInputResetPass2,
      @NonNull TextInputLayout tilInputResetPass1, @NonNull TextInputLayout tilInputResetPass2,
      @NonNull MaterialToolbar topAppBar, @NonNull TextView tvConfirmPass,
      @NonNull TextView tvContentSuccess, @NonNull TextView tvNewPass,
      @NonNull TextView tvTitleChangePass, @NonNull TextView tvTitleSuccess) {
    this.rootView = rootView;
    this.bResetPasswordReset = bResetPasswordReset;
    this.ivClose = ivClose;
    this.tietInputResetPass1 = tietInputResetPass1;
    this.tietInputResetPass2 = tietInputResetPass2;
    this.tilInputResetPass1 = tilInputResetPass1;
    this.tilInputResetPass2 = tilInputResetPass2;
    this.topAppBar = topAppBar;
    this.tvConfirmPass = tvConfirmPass;
    this.tvContentSuccess = tvContentSuccess;
    this.tvNewPass = tvNewPass;
    this.tvTitleChangePass = tvTitleChangePass;
    this.tvTitleSuccess = tvTitleSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false yields a detached root whose layout parameters come only
    // from the resource itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root instead of the parent. The
    // optional addView below does the attaching, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResetPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // id is set just before each lookup, so on a break it identifies the child that was missing.
    // When several children are missing, only the first in this sequence is reported. For example,
    // if iv_close is found but tiet_input_reset_pass1 is not, the exception names
    // tiet_input_reset_pass1, even if later IDs are also absent.
    missingId: {
      id = R.id.b_reset_password_reset;
      // The target type comes from the assignment, so a view carrying this ID but of another class
      // throws a ClassCastException instead of yielding null.
      AppCompatButton bResetPasswordReset = ViewBindings.findChildViewById(rootView, id);
      if (bResetPasswordReset == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tiet_input_reset_pass1;
      TextInputEditText tietInputResetPass1 = ViewBindings.findChildViewById(rootView, id);
      if (tietInputResetPass1 == null) {
        break missingId;
      }

      id = R.id.tiet_input_reset_pass2;
      TextInputEditText tietInputResetPass2 = ViewBindings.findChildViewById(rootView, id);
      if (tietInputResetPass2 == null) {
        break missingId;
      }

      id = R.id.til_input_reset_pass1;
      TextInputLayout tilInputResetPass1 = ViewBindings.findChildViewById(rootView, id);
      if (tilInputResetPass1 == null) {
        break missingId;
      }

      id = R.id.til_input_reset_pass2;
      TextInputLayout tilInputResetPass2 = ViewBindings.findChildViewById(rootView, id);
      if (tilInputResetPass2 == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pass;
      TextView tvConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPass == null) {
        break missingId;
      }

      id = R.id.tv_content_success;
      TextView tvContentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSuccess == null) {
        break missingId;
      }

      id = R.id.tv_new_pass;
      TextView tvNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPass == null) {
        break missingId;
      }

      id = R.id.tv_title_change_pass;
      TextView tvTitleChangePass = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChangePass == null) {
        break missingId;
      }

      id = R.id.tv_title_success;
      TextView tvTitleSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSuccess == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The arguments keep the lookup order, which
      // matches the constructor's parameter order.
      return new LayoutResetPasswordBinding((LinearLayout) rootView, bResetPasswordReset, ivClose,
          tietInputResetPass1, tietInputResetPass2, tilInputResetPass1, tilInputResetPass2,
          topAppBar, tvConfirmPass, tvContentSuccess, tvNewPass, tvTitleChangePass, tvTitleSuccess);
    }
    // Turns the numeric ID into its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
