/*
 * Gives typed access to the layout_pin_input screen: a toolbar, member-number and PIN text fields
 * in TextInputLayouts, a next button, and help and member-code rows and labels. inflate creates
 * the views from the layout resource and always passes the root to bind. bind finds eleven
 * children by ID in a fixed order under a LinearLayout root. It throws for the first absent one
 * and otherwise hands all of them to the private constructor. The binding's fields are final, so
 * they never change after construction.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

/**
 * The constructor is private and reached only from bind after every lookup succeeds, so an
 * instance exists only when all eleven views were found.
 */
public final class LayoutPinInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bNext;

  @NonNull
  public final LinearLayout llHelpPinHelp;

  @NonNull
  public final LinearLayout llLayoutMemberCode;

  @NonNull
  public final TextInputEditText tietInputMemberNumber;

  @NonNull
  public final TextInputEditText tietInputPinCode;

  @NonNull
  public final TextInputLayout tilInputMemberNumber;

  @NonNull
  public final TextInputLayout tilInputPinCode;

  @NonNull
  public final MaterialToolbar topAppBar2;

  @NonNull
  public final TextView tvFindMemberCode;

  @NonNull
  public final TextView tvInplutLayoutMemberCode;

  @NonNull
  public final TextView tvMemberCode;

  private LayoutPinInputBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton bNext,
      @NonNull LinearLayout llHelpPinHelp, @NonNull LinearLayout llLayoutMemberCode,
      @NonNull TextInputEditText tietInputMemberNumber,
      @NonNull TextInputEditText tietInputPinCode,
      @NonNull TextInputLayout tilInputMemberNumber, @NonNull TextInputLayout tilInputPinCode,
      @NonNull MaterialToolbar topAppBar2, @NonNull TextView tvFindMemberCode,
      @NonNull TextView tvInplutLayoutMemberCode, @NonNull TextView tvMemberCode) {
    this.rootView = rootView;
    this.bNext = bNext;
    this.llHelpPinHelp = llHelpPinHelp;
    this.llLayoutMemberCode = llLayoutMemberCode;
    this.tietInputMemberNumber = tietInputMemberNumber;
    this.tietInputPinCode = tietInputPinCode;
    this.tilInputMemberNumber = tilInputMemberNumber;
    this.tilInputPinCode = tilInputPinCode;
    this.topAppBar2 = topAppBar2;
    this.tvFindMemberCode = tvFindMemberCode;
    this.tvInplutLayoutMemberCode = tvInplutLayoutMemberCode;
    this.tvMemberCode = tvMemberCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind. It is the view to add to a hierarchy or set as
    // content.
    return rootView;
  }

  @NonNull
  public static LayoutPinInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent, if any, only provides layout params for
    // the root.
    View root = inflater.inflate(R.layout.layout_pin_input, parent, false);
    // Attaching happens here alone, so attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return; id then holds the ID
    // that failed.
    missingId: {
      id = R.id.b_next;
      AppCompatButton bNext = ViewBindings.findChildViewById(rootView, id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.ll_help_pin_help;
      LinearLayout llHelpPinHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelpPinHelp == null) {
        break missingId;
      }

      id = R.id.ll_layout_member_code;
      LinearLayout llLayoutMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutMemberCode == null) {
        break missingId;
      }

      // Example: if the member-number field and its TextInputLayout are both missing,
      // tiet_input_member_number is checked before til_input_member_number, so the message names
      // the edit text.
      id = R.id.tiet_input_member_number;
      TextInputEditText tietInputMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tietInputMemberNumber == null) {
        break missingId;
      }

      id = R.id.tiet_input_pin_code;
      TextInputEditText tietInputPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tietInputPinCode == null) {
        break missingId;
      }

      id = R.id.til_input_member_number;
      TextInputLayout tilInputMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilInputMemberNumber == null) {
        break missingId;
      }

      id = R.id.til_input_pin_code;
      TextInputLayout tilInputPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tilInputPinCode == null) {
        break missingId;
      }

      // The toolbar is required like the other views, so a layout variant without it cannot be
      // bound.
      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      id = R.id.tv_find_member_code;
      TextView tvFindMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFindMemberCode == null) {
        break missingId;
      }

      id = R.id.tv_inplut_layout_member_code;
      TextView tvInplutLayoutMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInplutLayoutMemberCode == null) {
        break missingId;
      }

      id = R.id.tv_member_code;
      TextView tvMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCode == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. It runs only after all eleven lookups pass,
      // so a missing child is reported before a wrong root type.
      return new LayoutPinInputBinding((LinearLayout) rootView, bNext, llHelpPinHelp,
          llLayoutMemberCode, tietInputMemberNumber, tietInputPinCode, tilInputMemberNumber,
          tilInputPinCode, topAppBar2, tvFindMemberCode, tvInplutLayoutMemberCode, tvMemberCode);
    }
    // getResourceName turns the numeric ID into "package:type/entry" form, for example
    // "com.seldedex.ma2:id/b_next".
    String missingId = rootView.getResources().getResourceName(id);
    // No path reaches here with all views found, because a full set always returns inside the
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
