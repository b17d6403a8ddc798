/*
 * Wraps the activity_register_dm layout, exposing two CheckBoxes, a MaterialButton, a TextView and
 * a toolbar as fields. The inflate overloads create the view tree and pass it to bind. bind
 * locates each child by id in a fixed order and either builds the binding or throws naming the
 * first id it could not find. getRoot returns the top ConstraintLayout.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.R;

public final class ActivityRegisterDmBinding implements ViewBinding {
  /**
   * Top view. bind casts whatever root it gets to ConstraintLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the b prefix, this field and the next are CheckBoxes, so their state is read with
   * isChecked rather than through click handling alone.
   */
  @NonNull
  public final CheckBox bAcceptMail;

  @NonNull
  public final CheckBox bAcceptNotification;

  @NonNull
  public final MaterialButton bChangeInfo;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final MaterialToolbar topAppBar2;

  /**
   * Private; instances come only from bind, with every argument already checked for null.
   */
  private ActivityRegisterDmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox bAcceptMail, @NonNull CheckBox bAcceptNotification,
      @NonNull MaterialButton bChangeInfo, @NonNull TextView textView12,
      @NonNull MaterialToolbar topAppBar2) {
    this.rootView = rootView;
    this.bAcceptMail = bAcceptMail;
    this.bAcceptNotification = bAcceptNotification;
    this.bChangeInfo = bChangeInfo;
    this.textView12 = textView12;
    this.topAppBar2 = topAppBar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterDmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterDmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the root is added below only when attachToParent is set,
    // and a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_register_dm, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterDmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its lookup, so on the first null the break leaves id pointing at
    // that view. If bChangeInfo is absent, for example, both CheckBoxes were found and bChangeInfo
    // is reported.
    missingId: {
      id = R.id.b_accept_mail;
      CheckBox bAcceptMail = ViewBindings.findChildViewById(rootView, id);
      if (bAcceptMail == null) {
        break missingId;
      }

      id = R.id.b_accept_notification;
      CheckBox bAcceptNotification = ViewBindings.findChildViewById(rootView, id);
      if (bAcceptNotification == null) {
        break missingId;
      }

      id = R.id.bChangeInfo;
      MaterialButton bChangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (bChangeInfo == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      return new ActivityRegisterDmBinding((ConstraintLayout) rootView, bAcceptMail,
          bAcceptNotification, bChangeInfo, textView12, topAppBar2);
    }
    // The resource name, not the raw int, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
