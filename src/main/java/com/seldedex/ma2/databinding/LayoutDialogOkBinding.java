/*
 * Gives typed access to a two-button dialog layout: a MaterialCardView root with cancel and ok
 * buttons plus title and content text views. The inflate overloads inflate layout_dialog_ok and
 * defer to bind, which looks up all four children below the root in a fixed order. The binding is
 * built only when every lookup succeeds. Otherwise bind throws a NullPointerException with the
 * resource name of the first missing view.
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

public final class LayoutDialogOkBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button bLayoutDialogOkCancel;

  @NonNull
  public final Button bLayoutDialogOkOk;

  @NonNull
  public final TextView tvLayoutDialogOkContent;

  @NonNull
  public final TextView tvLayoutDialogOkTitle;

  private LayoutDialogOkBinding(@NonNull MaterialCardView rootView,
      @NonNull Button bLayoutDialogOkCancel, @NonNull Button bLayoutDialogOkOk,
      @NonNull TextView tvLayoutDialogOkContent, @NonNull TextView tvLayoutDialogOkTitle) {
    this.rootView = rootView;
    this.bLayoutDialogOkCancel = bLayoutDialogOkCancel;
    this.bLayoutDialogOkOk = bLayoutDialogOkOk;
    this.tvLayoutDialogOkContent = tvLayoutDialogOkContent;
    this.tvLayoutDialogOkTitle = tvLayoutDialogOkTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields the parent's layout params without attaching; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogOkBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // The order is cancel, ok, content, title; if only the title is absent, three lookups succeed
    // before the break and the message names tv_layout_dialog_ok_title.
    missingId: {
      id = R.id.b_layout_dialog_ok_cancel;
      Button bLayoutDialogOkCancel = ViewBindings.findChildViewById(rootView, id);
      if (bLayoutDialogOkCancel == null) {
        break missingId;
      }

      id = R.id.b_layout_dialog_ok_ok;
      Button bLayoutDialogOkOk = ViewBindings.findChildViewById(rootView, id);
      if (bLayoutDialogOkOk == null) {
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

      // The root cast throws ClassCastException when bind receives a tree whose root is not a
      // MaterialCardView.
      return new LayoutDialogOkBinding((MaterialCardView) rootView, bLayoutDialogOkCancel,
          bLayoutDialogOkOk, tvLayoutDialogOkContent, tvLayoutDialogOkTitle);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
