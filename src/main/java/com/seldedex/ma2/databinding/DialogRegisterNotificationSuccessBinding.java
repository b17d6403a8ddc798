/*
 * Binds the notification-success dialog, a MaterialCardView holding a close button, a close image,
 * a title, a message and a divider view. inflate creates the tree and passes it to bind. bind
 * looks up the five children in order and throws naming the first one absent; otherwise it returns
 * a binding with a final field for each child.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class DialogRegisterNotificationSuccessBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnClose;

  /**
   * Declared as ImageView, so an ImageButton in the layout also fits, since ImageButton extends
   * ImageView.
   */
  @NonNull
  public final ImageView imageButtonClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private DialogRegisterNotificationSuccessBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnClose, @NonNull ImageView imageButtonClose, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imageButtonClose = imageButtonClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterNotificationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterNotificationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the attach step stays under attachToParent's control; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_register_notification_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterNotificationSuccessBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    // The first missing view in the order btn_close, image_button_close, tv_message, tv_title,
    // v_line is the one reported.
    missingId: {
      Button btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (btnClose == null) {
        id = R.id.btn_close;
        break missingId;
      }

      ImageView imageButtonClose = ViewBindings.findChildViewById(rootView, R.id.image_button_close);
      if (imageButtonClose == null) {
        id = R.id.image_button_close;
        break missingId;
      }

      TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tv_message);
      if (tvMessage == null) {
        id = R.id.tv_message;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      View vLine = ViewBindings.findChildViewById(rootView, R.id.v_line);
      if (vLine == null) {
        id = R.id.v_line;
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a MaterialCardView, even though
      // every child was found.
      return new DialogRegisterNotificationSuccessBinding((MaterialCardView) rootView, btnClose,
          imageButtonClose, tvMessage, tvTitle, vLine);
    }
    // For example, if tv_title is absent, the message ends with its id/tv_title entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
