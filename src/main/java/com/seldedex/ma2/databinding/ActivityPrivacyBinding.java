/*
 * Gives typed access to the views of the activity_privacy layout: three buttons, an image and a
 * toolbar. Either inflate overload builds the tree and hands it to bind. bind also works on an
 * existing tree and finds each view by id, throwing if any is absent. getRoot returns the top
 * ConstraintLayout for the caller to display.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts to ConstraintLayout, so another root type raises
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bPolicyAccept;

  @NonNull
  public final MaterialButton bReadPolicy;

  @NonNull
  public final MaterialButton bRegisterFirst;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Only bind calls this, after checking every view for null.
   */
  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bPolicyAccept, @NonNull MaterialButton bReadPolicy,
      @NonNull MaterialButton bRegisterFirst, @NonNull ImageView imageView,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.bPolicyAccept = bPolicyAccept;
    this.bReadPolicy = bReadPolicy;
    this.bRegisterFirst = bRegisterFirst;
    this.imageView = imageView;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the tree is returned unattached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root even when a parent is given; the parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    // A true flag with a null parent ends in NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first id that was not found.
    // If b_read_policy is missing, for example, b_policy_accept has already been found and the
    // message names b_read_policy.
    missingId: {
      id = R.id.b_policy_accept;
      MaterialButton bPolicyAccept = ViewBindings.findChildViewById(rootView, id);
      if (bPolicyAccept == null) {
        break missingId;
      }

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

      // Reached only when all five views were found.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, bPolicyAccept, bReadPolicy,
          bRegisterFirst, imageView, topAppBar);
    }
    // Converts the failing int id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
