/*
 * Holds typed references to the views of the user-attribute screen: the date, radio and spinner
 * groups, the register and cancel buttons, and their containers. Both inflate overloads inflate
 * the layout and delegate to bind. bind checks that each view exists under the root and builds the
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first id
 * it could not find.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;
import com.seldedex.ma2.view.NautilusDatePickerGroup;
import com.seldedex.ma2.view.NautilusRadioGroup;
import com.seldedex.ma2.view.NautilusSpinnerGroup;

public final class ActivityUserAttributeBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final Button cancelUserAttributeButton;

  @NonNull
  public final LinearLayout editUserInfoContainer;

  @NonNull
  public final Button registerUserAttributeButton;

  @NonNull
  public final ScrollView textContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NautilusDatePickerGroup userBirthdayPickerGroup;

  @NonNull
  public final NautilusRadioGroup userGenderRadioGroup;

  @NonNull
  public final NautilusSpinnerGroup userPrefectureSpinnerGroup;

  private ActivityUserAttributeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonWrapper, @NonNull Button cancelUserAttributeButton,
      @NonNull LinearLayout editUserInfoContainer, @NonNull Button registerUserAttributeButton,
      @NonNull ScrollView textContainer, @NonNull MaterialToolbar toolbar,
      @NonNull NautilusDatePickerGroup userBirthdayPickerGroup,
      @NonNull NautilusRadioGroup userGenderRadioGroup,
      @NonNull NautilusSpinnerGroup userPrefectureSpinnerGroup) {
    this.rootView = rootView;
    this.buttonWrapper = buttonWrapper;
    this.cancelUserAttributeButton = cancelUserAttributeButton;
    this.editUserInfoContainer = editUserInfoContainer;
    this.registerUserAttributeButton = registerUserAttributeButton;
    this.textContainer = textContainer;
    this.toolbar = toolbar;
    this.userBirthdayPickerGroup = userBirthdayPickerGroup;
    this.userGenderRadioGroup = userGenderRadioGroup;
    this.userPrefectureSpinnerGroup = userPrefectureSpinnerGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent provide layout parameters without attaching. The optional
    // addView then attaches explicitly, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_user_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAttributeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the id of the lookup in progress. That is
    // why the code after the block can report which view was absent.
    missingId: {
      id = R.id.button_wrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.cancel_user_attribute_button;
      // findChildViewById searches the views beneath rootView; a null result here means no such
      // descendant exists.
      Button cancelUserAttributeButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelUserAttributeButton == null) {
        break missingId;
      }

      id = R.id.edit_user_info_container;
      LinearLayout editUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.register_user_attribute_button;
      Button registerUserAttributeButton = ViewBindings.findChildViewById(rootView, id);
      if (registerUserAttributeButton == null) {
        break missingId;
      }

      id = R.id.text_container;
      ScrollView textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_birthday_picker_group;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of a different class throws ClassCastException rather than breaking to the missing-id
      // report.
      NautilusDatePickerGroup userBirthdayPickerGroup = ViewBindings.findChildViewById(rootView, id);
      if (userBirthdayPickerGroup == null) {
        break missingId;
      }

      id = R.id.user_gender_radio_group;
      NautilusRadioGroup userGenderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (userGenderRadioGroup == null) {
        break missingId;
      }

      id = R.id.user_prefecture_spinner_group;
      NautilusSpinnerGroup userPrefectureSpinnerGroup = ViewBindings.findChildViewById(rootView, id);
      if (userPrefectureSpinnerGroup == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups succeeded, so a root that is not a
      // RelativeLayout surfaces as ClassCastException, never as a missing-id error.
      return new ActivityUserAttributeBinding((RelativeLayout) rootView, buttonWrapper,
          cancelUserAttributeButton, editUserInfoContainer, registerUserAttributeButton,
          textContainer, toolbar, userBirthdayPickerGroup, userGenderRadioGroup,
          userPrefectureSpinnerGroup);
    }
    // Builds the message from the resource name rather than the raw integer, so the failing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
