/*
 * Wraps the layout_input_member_number view tree in typed fields, so callers reach its login
 * button and mail text field without repeated ID lookups. An instance comes only from inflate or
 * bind. inflate builds the views from the layout resource and hands the root to bind. bind finds
 * each child by ID, stops on the first missing one, and otherwise passes them all to the private
 * constructor.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

/**
 * Every field is final and is set once in the private constructor, so the bound views stay fixed
 * for the life of the object.
 */
public final class LayoutInputMemberNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bActivityLoginLogin;

  @NonNull
  public final TextInputEditText tietActivityLoginMail;

  @NonNull
  public final TextInputLayout tilActivityLoginMail;

  private LayoutInputMemberNumberBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bActivityLoginLogin,
      @NonNull TextInputEditText tietActivityLoginMail,
      @NonNull TextInputLayout tilActivityLoginMail) {
    this.rootView = rootView;
    this.bActivityLoginLogin = bActivityLoginLogin;
    this.tietActivityLoginMail = tietActivityLoginMail;
    this.tilActivityLoginMail = tilActivityLoginMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputMemberNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputMemberNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent only supplies layout params here, and
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.layout_input_member_number, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputMemberNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.b_activity_login_login;
      MaterialButton bActivityLoginLogin = ViewBindings.findChildViewById(rootView, id);
      // A null result breaks out of the block past the return, with id still holding this button's
      // ID for the error message.
      if (bActivityLoginLogin == null) {
        break missingId;
      }

      id = R.id.tiet_activity_login_mail;
      TextInputEditText tietActivityLoginMail = ViewBindings.findChildViewById(rootView, id);
      if (tietActivityLoginMail == null) {
        break missingId;
      }

      id = R.id.til_activity_login_mail;
      TextInputLayout tilActivityLoginMail = ViewBindings.findChildViewById(rootView, id);
      if (tilActivityLoginMail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three lookups succeed.
      return new LayoutInputMemberNumberBinding((LinearLayout) rootView, bActivityLoginLogin,
          tietActivityLoginMail, tilActivityLoginMail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
