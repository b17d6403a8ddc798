/*
 * Gives typed access to the five required child views of the register_warning_dialog resource,
 * whose root is a ConstraintLayout. Either inflate overload inflates the layout and passes the
 * root to bind. bind resolves each child by ID under it and hands them, in lookup order, to the
 * private constructor. The fields are final, so a binding stays tied to the single view tree it
 * was built from.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class RegisterWarningDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so any click handling is attached to a TextView rather than a Button type.
   */
  @NonNull
  public final TextView confirmButton;

  /**
   * Held as a plain View, so any widget class with this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView titleDialog;

  private RegisterWarningDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull View line, @NonNull TextView messageContent,
      @NonNull TextView messageTitle, @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.line = line;
    this.messageContent = messageContent;
    this.messageTitle = messageTitle;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, because no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than the parent. When
    // attachToParent is true, the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.register_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterWarningDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Each step stores its ID in id before the lookup, so a break carries the missing ID out. For
    // example, if confirm_button and line are present but message_content is not, the exception
    // names message_content and later IDs are not checked.
    missingId: {
      id = R.id.confirm_button;
      // The assignment fixes the cast type, so a non-TextView view under this ID throws a
      // ClassCastException.
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a ConstraintLayout fails
      // this cast.
      return new RegisterWarningDialogBinding((ConstraintLayout) rootView, confirmButton, line,
          messageContent, messageTitle, titleDialog);
    }
    // Resolves the numeric ID to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
