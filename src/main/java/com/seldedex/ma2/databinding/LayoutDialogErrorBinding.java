/*
 * Gives typed access to the error dialog layout, a MaterialCardView root with one button and one
 * title text view. Either inflate overload creates the tree and returns bind's result. bind
 * requires both children below the root and otherwise throws a NullPointerException carrying the
 * missing view's resource name.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class LayoutDialogErrorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button bLayoutDialogOkOk;

  @NonNull
  public final TextView tvLayoutDialogOkTitle;

  private LayoutDialogErrorBinding(@NonNull MaterialCardView rootView,
      @NonNull Button bLayoutDialogOkOk, @NonNull TextView tvLayoutDialogOkTitle) {
    this.rootView = rootView;
    this.bLayoutDialogOkOk = bLayoutDialogOkOk;
    this.tvLayoutDialogOkTitle = tvLayoutDialogOkTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // addView after it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogErrorBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // The button is looked up before the title, so when neither exists the message names
    // b_layout_dialog_ok_ok.
    missingId: {
      id = R.id.b_layout_dialog_ok_ok;
      Button bLayoutDialogOkOk = ViewBindings.findChildViewById(rootView, id);
      if (bLayoutDialogOkOk == null) {
        break missingId;
      }

      id = R.id.tv_layout_dialog_ok_title;
      TextView tvLayoutDialogOkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutDialogOkTitle == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast with ClassCastException.
      return new LayoutDialogErrorBinding((MaterialCardView) rootView, bLayoutDialogOkOk,
          tvLayoutDialogOkTitle);
    }
    // id holds the id of the lookup that failed, since each break exits before the next
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
