/*
 * Holds typed references into the activity_forgot_password layout: a ConstraintLayout root, an
 * AppCompatButton, an ImageView, one text input field with its TextInputLayout, a MaterialToolbar
 * and four TextViews. Inflation goes through inflate into bind, which resolves all nine children
 * by id. The binding is constructed only when none of them is missing; otherwise bind throws,
 * naming the first absent id.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bForgotPassword;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputEditText tietFogotPasswordMail;

  @NonNull
  public final TextInputLayout tilFogotPasswordMail;

  @NonNull
  public final MaterialToolbar topAppBar2;

  @NonNull
  public final TextView tvActivityForgotPassContent;

  @NonNull
  public final TextView tvActivityForgotPassTitle;

  @NonNull
  public final TextView tvActivityLoginForgotError;

  @NonNull
  public final TextView tvActivityLoginForgotMail;

  /**
   * The parameters follow the field order, and bind passes its lookups positionally. Adding or
   * removing a view therefore means changing the fields, this signature and the call in bind
   * together.
   */
  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bForgotPassword, @NonNull ImageView imageView,
      @NonNull TextInputEditText tietFogotPasswordMail,
      @NonNull TextInputLayout tilFogotPasswordMail, @NonNull MaterialToolbar topAppBar2,
      @NonNull TextView tvActivityForgotPassContent, @NonNull TextView tvActivityForgotPassTitle,
      @NonNull TextView tvActivityLoginForgotError, @NonNull TextView tvActivityLoginForgotMail) {
    this.rootView = rootView;
    this.bForgotPassword = bForgotPassword;
    this.imageView = imageView;
    this.tietFogotPasswordMail = tietFogotPasswordMail;
    this.tilFogotPasswordMail = tilFogotPasswordMail;
    this.topAppBar2 = topAppBar2;
    this.tvActivityForgotPassContent = tvActivityForgotPassContent;
    this.tvActivityForgotPassTitle = tvActivityForgotPassTitle;
    this.tvActivityLoginForgotError = tvActivityLoginForgotError;
    this.tvActivityLoginForgotMail = tvActivityLoginForgotMail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there are no parent LayoutParams, so layout_width and layout_height on
    // the root are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView rather than by the inflater, so bind always receives
    // the inflated root. If the inflater were asked to attach, it would return the parent instead.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.b_forgot_password;
      AppCompatButton bForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (bForgotPassword == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tiet_fogot_password_mail;
      TextInputEditText tietFogotPasswordMail = ViewBindings.findChildViewById(rootView, id);
      if (tietFogotPasswordMail == null) {
        break missingId;
      }

      id = R.id.til_fogot_password_mail;
      TextInputLayout tilFogotPasswordMail = ViewBindings.findChildViewById(rootView, id);
      if (tilFogotPasswordMail == null) {
        break missingId;
      }

      // This is the same resource id used in activity_find_member. The search is limited to this
      // root, so this binding gets the toolbar from its own layout.
      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      id = R.id.tv_activity_forgot_pass_content;
      TextView tvActivityForgotPassContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityForgotPassContent == null) {
        break missingId;
      }

      id = R.id.tv_activity_forgot_pass_title;
      TextView tvActivityForgotPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityForgotPassTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_login_forgot_error;
      TextView tvActivityLoginForgotError = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityLoginForgotError == null) {
        break missingId;
      }

      id = R.id.tv_activity_login_forgot_mail;
      TextView tvActivityLoginForgotMail = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityLoginForgotMail == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, bForgotPassword,
          imageView, tietFogotPasswordMail, tilFogotPasswordMail, topAppBar2,
          tvActivityForgotPassContent, tvActivityForgotPassTitle, tvActivityLoginForgotError,
          tvActivityLoginForgotMail);
    }
    // id still holds the value assigned just before the failed lookup. For example, if only
    // tv_activity_login_forgot_mail were absent, the eight earlier lookups would pass and the
    // message would end in id/tv_activity_login_forgot_mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
