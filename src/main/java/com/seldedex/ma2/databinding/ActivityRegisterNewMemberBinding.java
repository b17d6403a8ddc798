/*
 * Holds typed references to the seven views of the activity_register_new_member layout: three
 * MaterialButtons, a CheckBox, an ImageView, a toolbar and a TextView. A caller gets an instance
 * from an inflate overload, which inflates the layout and delegates to bind, or from bind on an
 * existing tree. bind finds every view by id and fails with a NullPointerException naming the
 * first one absent. getRoot hands back the top ConstraintLayout.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.R;

public final class ActivityRegisterNewMemberBinding implements ViewBinding {
  /**
   * Layout root, cast in bind; a root that is not a ConstraintLayout raises ClassCastException
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bReadPolicy;

  @NonNull
  public final MaterialButton bRegisterFirst;

  @NonNull
  public final MaterialButton bRegisterHaveMember;

  /**
   * CheckBox, so its checked state is read with isChecked.
   */
  @NonNull
  public final CheckBox cbAcceptPolicy;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvForgotMemberNumber;

  /**
   * Private: only bind creates instances, and only after all seven lookups succeed.
   */
  private ActivityRegisterNewMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bReadPolicy, @NonNull MaterialButton bRegisterFirst,
      @NonNull MaterialButton bRegisterHaveMember, @NonNull CheckBox cbAcceptPolicy,
      @NonNull ImageView imageView, @NonNull MaterialToolbar topAppBar,
      @NonNull TextView tvForgotMemberNumber) {
    this.rootView = rootView;
    this.bReadPolicy = bReadPolicy;
    this.bRegisterFirst = bRegisterFirst;
    this.bRegisterHaveMember = bRegisterHaveMember;
    this.cbAcceptPolicy = cbAcceptPolicy;
    this.imageView = imageView;
    this.topAppBar = topAppBar;
    this.tvForgotMemberNumber = tvForgotMemberNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterNewMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no layout params inherited from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterNewMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind, while a given parent
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_register_new_member, parent, false);
    // Attaching requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterNewMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids below are looked up in this order, and id is stored before each search. A break
    // therefore leaves id on the first missing view; with cb_accept_policy absent, for example,
    // the three buttons are found and cb_accept_policy is reported.
    missingId: {
      id = R.id.b_read_policy;
      MaterialButton bReadPolicy = ViewBindings.findChildViewById(rootView, id);
      if (bReadPolicy == null) {
        break missingId;
      }

      id = R.id.b_register_first;
      MaterialButton bRegisterFirst = ViewBindings.findChildViewById(rootView, id);
      if (bRegisterFirst == null) {
        break missingId;
      }

      id = R.id.b_register_have_member;
      MaterialButton bRegisterHaveMember = ViewBindings.findChildViewById(rootView, id);
      if (bRegisterHaveMember == null) {
        break missingId;
      }

      id = R.id.cb_accept_policy;
      CheckBox cbAcceptPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbAcceptPolicy == null) {
        break missingId;
      }

      // R.id.imageView and R.id.topAppBar are the same constants used by the privacy binding,
      // which is harmless because each bind searches only the tree passed to it.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tv_forgot_member_number;
      TextView tvForgotMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotMemberNumber == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups returned null.
      return new ActivityRegisterNewMemberBinding((ConstraintLayout) rootView, bReadPolicy,
          bRegisterFirst, bRegisterHaveMember, cbAcceptPolicy, imageView, topAppBar,
          tvForgotMemberNumber);
    }
    // Maps the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
