/*
 * Binds the views of the activity_new_card_confirm layout to typed fields, so callers reach them
 * without separate lookups. A caller either uses an inflate overload, which builds the view tree
 * and passes it to bind, or calls bind directly on a tree that already exists. bind looks up nine
 * descendant views by id and creates the object only when every one is found; otherwise it throws.
 * getRoot then returns the top ConstraintLayout, which is the view a caller installs on screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

public final class ActivityNewCardConfirmBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the given root to ConstraintLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bConfirmNewCardNumber;

  @NonNull
  public final LinearLayout llLayoutMemberCode;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextInputEditText tietInputPinCode;

  @NonNull
  public final TextInputLayout tilInputPinCode;

  @NonNull
  public final MaterialToolbar topAppBar2;

  @NonNull
  public final TextView tvCancelConfirm;

  @NonNull
  public final TextView tvInplutLayoutNewMemberCode;

  @NonNull
  public final TextView tvMemberCode;

  /**
   * Private, so bind is the only way to get an instance, and any instance holds non-null
   * references to all nine views.
   */
  private ActivityNewCardConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bConfirmNewCardNumber, @NonNull LinearLayout llLayoutMemberCode,
      @NonNull TextView textView6, @NonNull TextInputEditText tietInputPinCode,
      @NonNull TextInputLayout tilInputPinCode, @NonNull MaterialToolbar topAppBar2,
      @NonNull TextView tvCancelConfirm, @NonNull TextView tvInplutLayoutNewMemberCode,
      @NonNull TextView tvMemberCode) {
    this.rootView = rootView;
    this.bConfirmNewCardNumber = bConfirmNewCardNumber;
    this.llLayoutMemberCode = llLayoutMemberCode;
    this.textView6 = textView6;
    this.tietInputPinCode = tietInputPinCode;
    this.tilInputPinCode = tilInputPinCode;
    this.topAppBar2 = topAppBar2;
    this.tvCancelConfirm = tvCancelConfirm;
    this.tvInplutLayoutNewMemberCode = tvInplutLayoutNewMemberCode;
    this.tvMemberCode = tvMemberCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the new tree unattached and gives it no layout params from a
    // parent; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent, which bind needs. A non-null parent still supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_new_card_confirm, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCardConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to look up before searching, then leaves this labeled
    // block on a null result. After the block, id therefore names the first missing view in the
    // order below. For example, if tiet_input_pin_code is absent, the three views before it are
    // found and the exception names that id.
    missingId: {
      id = R.id.b_confirm_new_card_number;
      AppCompatButton bConfirmNewCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (bConfirmNewCardNumber == null) {
        break missingId;
      }

      id = R.id.ll_layout_member_code;
      LinearLayout llLayoutMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutMemberCode == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tiet_input_pin_code;
      TextInputEditText tietInputPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tietInputPinCode == null) {
        break missingId;
      }

      id = R.id.til_input_pin_code;
      TextInputLayout tilInputPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tilInputPinCode == null) {
        break missingId;
      }

      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_confirm;
      TextView tvCancelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelConfirm == null) {
        break missingId;
      }

      id = R.id.tv_inplut_layout_new_member_code;
      TextView tvInplutLayoutNewMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInplutLayoutNewMemberCode == null) {
        break missingId;
      }

      id = R.id.tv_member_code;
      TextView tvMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCode == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ActivityNewCardConfirmBinding((ConstraintLayout) rootView, bConfirmNewCardNumber,
          llLayoutMemberCode, textView6, tietInputPinCode, tilInputPinCode, topAppBar2,
          tvCancelConfirm, tvInplutLayoutNewMemberCode, tvMemberCode);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
