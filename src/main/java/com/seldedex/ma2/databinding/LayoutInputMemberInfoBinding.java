/*
 * Turns the layout_input_member_info layout, whose root is a ConstraintLayout, into an object
 * holding typed final references to 27 child views. These are text inputs built from project
 * custom views, a register button, a checkbox, three gender radio buttons, a toolbar, a scroll
 * view and several text and layout views. Both inflate overloads create the tree and hand it to
 * bind, so bind is the single place where views are looked up. bind queries each id once below the
 * root, stops at the first absent one and throws a NullPointerException naming it. Only when all
 * 27 are found does it call the private constructor, and the final fields then keep pointing at
 * those view instances.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;
import com.seldedex.ma2.view.customview.CustomInputView;
import com.seldedex.ma2.view.customview.InputCustomViewWithButton;
import com.seldedex.ma2.view.customview.InputNameCustom;

public final class LayoutInputMemberInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bRegister;

  @NonNull
  public final CheckBox cbMoreInfo;

  @NonNull
  public final CustomInputView civAppartment;

  @NonNull
  public final CustomInputView civCity;

  @NonNull
  public final CustomInputView civDate;

  @NonNull
  public final CustomInputView civMail;

  /**
   * civName and civNameFurigana share the InputNameCustom type, unlike the other civ fields typed
   * CustomInputView; bind assigns each from its own id.
   */
  @NonNull
  public final InputNameCustom civName;

  @NonNull
  public final InputNameCustom civNameFurigana;

  @NonNull
  public final CustomInputView civOp1;

  @NonNull
  public final CustomInputView civOp2;

  @NonNull
  public final CustomInputView civOp3;

  @NonNull
  public final CustomInputView civPassword;

  @NonNull
  public final CustomInputView civPhone;

  @NonNull
  public final CustomInputView civStreet;

  /**
   * The only field of type InputCustomViewWithButton; a view with id civ_zipcode of another class
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final InputCustomViewWithButton civZipcode;

  @NonNull
  public final ImageView ivUpArrow;

  @NonNull
  public final ConstraintLayout llHideMoreInfo;

  @NonNull
  public final LinearLayout llInputMemberInfoMemberNumber;

  /**
   * Found by a child lookup like the rest, so it is a descendant of the root and not the root
   * itself.
   */
  @NonNull
  public final NestedScrollView nsvRegister;

  /**
   * The three gender options are bound as separate RadioButton fields; no RadioGroup field exists
   * in this binding.
   */
  @NonNull
  public final RadioButton rbGenderFemale;

  @NonNull
  public final RadioButton rbGenderMale;

  @NonNull
  public final RadioButton rbGenderOther;

  /**
   * Named after the id topAppBar2 exactly as written, since that id is camelCase while the others
   * use underscores.
   */
  @NonNull
  public final MaterialToolbar topAppBar2;

  @NonNull
  public final TextView tvLayoutInputTitle;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvShowOption;

  @NonNull
  public final TextView tvTitleMemberNumber;

  /**
   * Takes the root plus 27 views in the same order bind passes them and only stores them, so
   * non-null values are ensured by bind's checks, not here. Adding a view means adding a field, a
   * parameter, an assignment and a lookup in bind together.
   */
  private LayoutInputMemberInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bRegister, @NonNull CheckBox cbMoreInfo,
      @NonNull CustomInputView civAppartment, @NonNull CustomInputView civCity,
      @NonNull CustomInputView civDate, @NonNull CustomInputView civMail,
      @NonNull InputNameCustom civName, @NonNull InputNameCustom civNameFurigana,
      @NonNull CustomInputView civOp1, @NonNull CustomInputView civOp2,
      @NonNull CustomInputView civOp3, @NonNull CustomInputView civPassword,
      @NonNull CustomInputView civPhone, @NonNull CustomInputView civStreet,
      @NonNull InputCustomViewWithButton civZipcode, @NonNull ImageView ivUpArrow,
      @NonNull ConstraintLayout llHideMoreInfo,
      @NonNull LinearLayout llInputMemberInfoMemberNumber, @NonNull NestedScrollView nsvRegister,
      @NonNull RadioButton rbGenderFemale, @NonNull RadioButton rbGenderMale,
      @NonNull RadioButton rbGenderOther, @NonNull MaterialToolbar topAppBar2,
      @NonNull TextView tvLayoutInputTitle, @NonNull TextView tvMemberNumber,
      @NonNull TextView tvShowOption, @NonNull TextView tvTitleMemberNumber) {
    this.rootView = rootView;
    this.bRegister = bRegister;
    this.cbMoreInfo = cbMoreInfo;
    this.civAppartment = civAppartment;
    this.civCity = civCity;
    this.civDate = civDate;
    this.civMail = civMail;
    this.civName = civName;
    this.civNameFurigana = civNameFurigana;
    this.civOp1 = civOp1;
    this.civOp2 = civOp2;
    this.civOp3 = civOp3;
    this.civPassword = civPassword;
    this.civPhone = civPhone;
    this.civStreet = civStreet;
    this.civZipcode = civZipcode;
    this.ivUpArrow = ivUpArrow;
    this.llHideMoreInfo = llHideMoreInfo;
    this.llInputMemberInfoMemberNumber = llInputMemberInfoMemberNumber;
    this.nsvRegister = nsvRegister;
    this.rbGenderFemale = rbGenderFemale;
    this.rbGenderMale = rbGenderMale;
    this.rbGenderOther = rbGenderOther;
    this.topAppBar2 = topAppBar2;
    this.tvLayoutInputTitle = tvLayoutInputTitle;
    this.tvMemberNumber = tvMemberNumber;
    this.tvShowOption = tvShowOption;
    this.tvTitleMemberNumber = tvTitleMemberNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and its root layout params
    // come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; passing parent with false only supplies
    // layout params, and the optional attach below is done separately.
    View root = inflater.inflate(R.layout.layout_input_member_info, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent ends in a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputMemberInfoBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Lookups follow alphabetical id order, so with civ_city and tv_member_number both absent the
    // civ_city check trips first and only that id reaches the message.
    missingId: {
      id = R.id.b_register;
      AppCompatButton bRegister = ViewBindings.findChildViewById(rootView, id);
      if (bRegister == null) {
        break missingId;
      }

      id = R.id.cb_more_info;
      CheckBox cbMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (cbMoreInfo == null) {
        break missingId;
      }

      id = R.id.civ_appartment;
      CustomInputView civAppartment = ViewBindings.findChildViewById(rootView, id);
      if (civAppartment == null) {
        break missingId;
      }

      id = R.id.civ_city;
      CustomInputView civCity = ViewBindings.findChildViewById(rootView, id);
      if (civCity == null) {
        break missingId;
      }

      id = R.id.civ_date;
      CustomInputView civDate = ViewBindings.findChildViewById(rootView, id);
      if (civDate == null) {
        break missingId;
      }

      id = R.id.civ_mail;
      CustomInputView civMail = ViewBindings.findChildViewById(rootView, id);
      if (civMail == null) {
        break missingId;
      }

      id = R.id.civ_name;
      InputNameCustom civName = ViewBindings.findChildViewById(rootView, id);
      if (civName == null) {
        break missingId;
      }

      id = R.id.civ_name_furigana;
      InputNameCustom civNameFurigana = ViewBindings.findChildViewById(rootView, id);
      if (civNameFurigana == null) {
        break missingId;
      }

      id = R.id.civ_op1;
      CustomInputView civOp1 = ViewBindings.findChildViewById(rootView, id);
      if (civOp1 == null) {
        break missingId;
      }

      id = R.id.civ_op2;
      CustomInputView civOp2 = ViewBindings.findChildViewById(rootView, id);
      if (civOp2 == null) {
        break missingId;
      }

      id = R.id.civ_op3;
      CustomInputView civOp3 = ViewBindings.findChildViewById(rootView, id);
      if (civOp3 == null) {
        break missingId;
      }

      id = R.id.civ_password;
      CustomInputView civPassword = ViewBindings.findChildViewById(rootView, id);
      if (civPassword == null) {
        break missingId;
      }

      id = R.id.civ_phone;
      CustomInputView civPhone = ViewBindings.findChildViewById(rootView, id);
      if (civPhone == null) {
        break missingId;
      }

      id = R.id.civ_street;
      CustomInputView civStreet = ViewBindings.findChildViewById(rootView, id);
      if (civStreet == null) {
        break missingId;
      }

      // The declared type InputCustomViewWithButton drives the generic lookup; a view with this id
      // of another class fails with ClassCastException here rather than yielding null.
      id = R.id.civ_zipcode;
      InputCustomViewWithButton civZipcode = ViewBindings.findChildViewById(rootView, id);
      if (civZipcode == null) {
        break missingId;
      }

      id = R.id.iv_up_arrow;
      ImageView ivUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUpArrow == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout, the same type as the root, but it must be a separate
      // descendant because findChildViewById searches only below rootView.
      id = R.id.ll_hide_more_info;
      ConstraintLayout llHideMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHideMoreInfo == null) {
        break missingId;
      }

      id = R.id.ll_input_member_info_member_number;
      LinearLayout llInputMemberInfoMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (llInputMemberInfoMemberNumber == null) {
        break missingId;
      }

      id = R.id.nsv_register;
      NestedScrollView nsvRegister = ViewBindings.findChildViewById(rootView, id);
      if (nsvRegister == null) {
        break missingId;
      }

      id = R.id.rb_gender_female;
      RadioButton rbGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbGenderFemale == null) {
        break missingId;
      }

      id = R.id.rb_gender_male;
      RadioButton rbGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (rbGenderMale == null) {
        break missingId;
      }

      id = R.id.rb_gender_other;
      RadioButton rbGenderOther = ViewBindings.findChildViewById(rootView, id);
      if (rbGenderOther == null) {
        break missingId;
      }

      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      id = R.id.tv_layout_input_title;
      TextView tvLayoutInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_show_option;
      TextView tvShowOption = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOption == null) {
        break missingId;
      }

      id = R.id.tv_title_member_number;
      TextView tvTitleMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMemberNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a tree whose root is not a
      // ConstraintLayout, and that happens only after all 27 lookups have succeeded.
      return new LayoutInputMemberInfoBinding((ConstraintLayout) rootView, bRegister, cbMoreInfo,
          civAppartment, civCity, civDate, civMail, civName, civNameFurigana, civOp1, civOp2, civOp3,
          civPassword, civPhone, civStreet, civZipcode, ivUpArrow, llHideMoreInfo,
          llInputMemberInfoMemberNumber, nsvRegister, rbGenderFemale, rbGenderMale, rbGenderOther,
          topAppBar2, tvLayoutInputTitle, tvMemberNumber, tvShowOption, tvTitleMemberNumber);
    }
    // id still holds the value set just before the failed lookup, because each break leaves the
    // block before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended, for the example above
    // the name for civ_city; views already found in this call are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
