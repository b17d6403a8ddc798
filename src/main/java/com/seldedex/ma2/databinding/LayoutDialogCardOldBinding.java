/*
 * Gives typed access to the card dialog layout: a MaterialCardView root holding one button and
 * three text views, one of them for a card number. The inflate overloads build the view tree and
 * pass it to bind, which can also be called directly on a tree inflated elsewhere. bind looks up
 * all four children below the root and constructs the binding only when each one exists. Otherwise
 * it throws a NullPointerException naming the first missing id.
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

public final class LayoutDialogCardOldBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button bLayoutDialogOkOk;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvLayoutDialogOkContent;

  @NonNull
  public final TextView tvLayoutDialogOkTitle;

  private LayoutDialogCardOldBinding(@NonNull MaterialCardView rootView,
      @NonNull Button bLayoutDialogOkOk, @NonNull TextView tvCardNumber,
      @NonNull TextView tvLayoutDialogOkContent, @NonNull TextView tvLayoutDialogOkTitle) {
    this.rootView = rootView;
    this.bLayoutDialogOkOk = bLayoutDialogOkOk;
    this.tvCardNumber = tvCardNumber;
    this.tvLayoutDialogOkContent = tvLayoutDialogOkContent;
    this.tvLayoutDialogOkTitle = tvLayoutDialogOkTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCardOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCardOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_card_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCardOldBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Checks run in the order button, card number, content, title; with content and title both
    // absent, the message names tv_layout_dialog_ok_content.
    missingId: {
      id = R.id.b_layout_dialog_ok_ok;
      Button bLayoutDialogOkOk = ViewBindings.findChildViewById(rootView, id);
      if (bLayoutDialogOkOk == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_layout_dialog_ok_content;
      TextView tvLayoutDialogOkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutDialogOkContent == null) {
        break missingId;
      }

      id = R.id.tv_layout_dialog_ok_title;
      TextView tvLayoutDialogOkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutDialogOkTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a MaterialCardView.
      return new LayoutDialogCardOldBinding((MaterialCardView) rootView, bLayoutDialogOkOk,
          tvCardNumber, tvLayoutDialogOkContent, tvLayoutDialogOkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
