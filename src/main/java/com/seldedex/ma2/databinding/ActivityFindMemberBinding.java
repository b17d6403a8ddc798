/*
 * Binds the activity_find_member layout, whose root is a RelativeLayout, to eighteen typed final
 * fields. These are three buttons, three LinearLayout containers, two text input fields with their
 * TextInputLayout wrappers, a MaterialToolbar and seven TextViews. The inflate overloads build the
 * view tree and pass its root to bind. bind finds each child by id in a fixed order and only then
 * calls the private constructor, so every field of a returned binding refers to a view inside the
 * same root. Nothing here changes the views; callers read and drive them through the fields.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

public final class ActivityFindMemberBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, stored with its RelativeLayout type so getRoot can
   * return it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton bActivityFindMemberConfirm;

  @NonNull
  public final MaterialButton bConfirmNotFoundMember;

  /**
   * Declared as AppCompatButton, unlike the two MaterialButton fields, so the layout's view with
   * this id must be of that class or a subclass.
   */
  @NonNull
  public final AppCompatButton bFindMember;

  @NonNull
  public final LinearLayout llSuccessFindMember;

  @NonNull
  public final LinearLayout llSuccessFindMemberError;

  @NonNull
  public final LinearLayout llViewFind;

  @NonNull
  public final TextInputEditText tietInputBirthday;

  @NonNull
  public final TextInputEditText tietInputPhoneNumber;

  @NonNull
  public final TextInputLayout tilInputBirthday;

  @NonNull
  public final TextInputLayout tilInputPhoneNumber;

  /**
   * The same id name is also looked up by ActivityForgotPasswordBinding. bind searches only below
   * its own root, so each binding gets the toolbar from its own layout.
   */
  @NonNull
  public final MaterialToolbar topAppBar2;

  @NonNull
  public final TextView tvErrRemainingLimit;

  @NonNull
  public final TextView tvFindMemberContactUs;

  @NonNull
  public final TextView tvNumberOffTurnsLeft;

  @NonNull
  public final TextView tvSuccesFindMemberCardNo;

  @NonNull
  public final TextView tvTitleFindMember;

  @NonNull
  public final TextView tvTitleFindMemberDate;

  @NonNull
  public final TextView tvTitleFindMemberPhone;

  /**
   * Private, so instances come only from bind after all eighteen lookups succeed; the references
   * are stored as given, with no further checks.
   */
  private ActivityFindMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton bActivityFindMemberConfirm,
      @NonNull MaterialButton bConfirmNotFoundMember, @NonNull AppCompatButton bFindMember,
      @NonNull LinearLayout llSuccessFindMember, @NonNull LinearLayout llSuccessFindMemberError,
      @NonNull LinearLayout llViewFind, @NonNull TextInputEditText tietInputBirthday,
      @NonNull TextInputEditText tietInputPhoneNumber, @NonNull TextInputLayout tilInputBirthday,
      @NonNull TextInputLayout tilInputPhoneNumber, @NonNull MaterialToolbar topAppBar2,
      @NonNull TextView tvErrRemainingLimit, @NonNull TextView tvFindMemberContactUs,
      @NonNull TextView tvNumberOffTurnsLeft, @NonNull TextView tvSuccesFindMemberCardNo,
      @NonNull TextView tvTitleFindMember, @NonNull TextView tvTitleFindMemberDate,
      @NonNull TextView tvTitleFindMemberPhone) {
    this.rootView = rootView;
    this.bActivityFindMemberConfirm = bActivityFindMemberConfirm;
    this.bConfirmNotFoundMember = bConfirmNotFoundMember;
    this.bFindMember = bFindMember;
    this.llSuccessFindMember = llSuccessFindMember;
    this.llSuccessFindMemberError = llSuccessFindMemberError;
    this.llViewFind = llViewFind;
    this.tietInputBirthday = tietInputBirthday;
    this.tietInputPhoneNumber = tietInputPhoneNumber;
    this.tilInputBirthday = tilInputBirthday;
    this.tilInputPhoneNumber = tilInputPhoneNumber;
    this.topAppBar2 = topAppBar2;
    this.tvErrRemainingLimit = tvErrRemainingLimit;
    this.tvFindMemberContactUs = tvFindMemberContactUs;
    this.tvNumberOffTurnsLeft = tvNumberOffTurnsLeft;
    this.tvSuccesFindMemberCardNo = tvSuccesFindMemberCardNo;
    this.tvTitleFindMember = tvTitleFindMember;
    this.tvTitleFindMemberDate = tvTitleFindMemberDate;
    this.tvTitleFindMemberPhone = tvTitleFindMemberPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to place, and without
    // parent LayoutParams applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView instead of through the inflater. If the inflater attached the
    // root, it would return the parent rather than the inflated root, and bind needs the root
    // itself. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_find_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, after a break, id names exactly the view
      // that was not found. The generic lookup also casts to the declared type, so a view of the
      // wrong class throws ClassCastException instead of breaking out.
      id = R.id.b_activity_find_member_confirm;
      MaterialButton bActivityFindMemberConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bActivityFindMemberConfirm == null) {
        break missingId;
      }

      id = R.id.b_confirm_not_found_member;
      MaterialButton bConfirmNotFoundMember = ViewBindings.findChildViewById(rootView, id);
      if (bConfirmNotFoundMember == null) {
        break missingId;
      }

      id = R.id.b_find_member;
      AppCompatButton bFindMember = ViewBindings.findChildViewById(rootView, id);
      if (bFindMember == null) {
        break missingId;
      }

      id = R.id.ll_success_find_member;
      LinearLayout llSuccessFindMember = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessFindMember == null) {
        break missingId;
      }

      id = R.id.ll_success_find_member_error;
      LinearLayout llSuccessFindMemberError = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessFindMemberError == null) {
        break missingId;
      }

      id = R.id.ll_view_find;
      LinearLayout llViewFind = ViewBindings.findChildViewById(rootView, id);
      if (llViewFind == null) {
        break missingId;
      }

      id = R.id.tiet_input_birthday;
      TextInputEditText tietInputBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tietInputBirthday == null) {
        break missingId;
      }

      id = R.id.tiet_input_phone_number;
      TextInputEditText tietInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tietInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.til_input_birthday;
      TextInputLayout tilInputBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tilInputBirthday == null) {
        break missingId;
      }

      id = R.id.til_input_phone_number;
      TextInputLayout tilInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      id = R.id.tv_err_remaining_limit;
      TextView tvErrRemainingLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvErrRemainingLimit == null) {
        break missingId;
      }

      id = R.id.tv_find_member_contact_us;
      TextView tvFindMemberContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvFindMemberContactUs == null) {
        break missingId;
      }

      id = R.id.tv_number_off_turns_left;
      TextView tvNumberOffTurnsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOffTurnsLeft == null) {
        break missingId;
      }

      id = R.id.tv_succes_find_member_card_no;
      TextView tvSuccesFindMemberCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccesFindMemberCardNo == null) {
        break missingId;
      }

      id = R.id.tv_title_find_member;
      TextView tvTitleFindMember = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFindMember == null) {
        break missingId;
      }

      id = R.id.tv_title_find_member_date;
      TextView tvTitleFindMemberDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFindMemberDate == null) {
        break missingId;
      }

      id = R.id.tv_title_find_member_phone;
      TextView tvTitleFindMemberPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFindMemberPhone == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast requires the layout's
      // root to be a RelativeLayout.
      return new ActivityFindMemberBinding((RelativeLayout) rootView, bActivityFindMemberConfirm,
          bConfirmNotFoundMember, bFindMember, llSuccessFindMember, llSuccessFindMemberError,
          llViewFind, tietInputBirthday, tietInputPhoneNumber, tilInputBirthday, tilInputPhoneNumber,
          topAppBar2, tvErrRemainingLimit, tvFindMemberContactUs, tvNumberOffTurnsLeft,
          tvSuccesFindMemberCardNo, tvTitleFindMember, tvTitleFindMemberDate,
          tvTitleFindMemberPhone);
    }
    // Only the first missing view is reported. If both tv_title_find_member_date and
    // tv_title_find_member_phone were absent, the message would name only the date one, because
    // its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix. For example, a missing
    // tv_err_remaining_limit gives a message ending in id/tv_err_remaining_limit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
