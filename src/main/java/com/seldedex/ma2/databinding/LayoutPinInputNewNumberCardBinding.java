/*
 * Gives typed access to the seven required child views of the layout_pin_input_new_number_card
 * resource, so callers do not need repeated ID lookups. Both inflate overloads end in bind. bind
 * resolves each child by ID under the root, casts the root to LinearLayout and passes everything
 * to the private constructor. bind can also wrap a view tree that was inflated elsewhere. After
 * construction nothing is looked up again, so the final fields keep pointing at the views found
 * during bind.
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

public final class LayoutPinInputNewNumberCardBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to LinearLayout. A resource whose top element is another
   * type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bNext;

  @NonNull
  public final LinearLayout llLayoutMemberCode;

  @NonNull
  public final TextInputEditText tietInputPinCode;

  @NonNull
  public final TextInputLayout tilInputPinCode;

  @NonNull
  public final MaterialToolbar topAppBar2;

  @NonNull
  public final TextView tvAuthLaster;

  @NonNull
  public final TextView tvInplutLayoutMemberCode;

  private LayoutPinInputNewNumberCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton bNext, @NonNull LinearLayout llLayoutMemberCode,
      @NonNull TextInputEditText tietInputPinCode, @NonNull TextInputLayout tilInputPinCode,
      @NonNull MaterialToolbar topAppBar2, @NonNull TextView tvAuthLaster,
      @NonNull TextView tvInplutLayoutMemberCode) {
    this.rootView = rootView;
    this.bNext = bNext;
    this.llLayoutMemberCode = llLayoutMemberCode;
    this.tietInputPinCode = tietInputPinCode;
    this.tilInputPinCode = tilInputPinCode;
    this.topAppBar2 = topAppBar2;
    this.tvAuthLaster = tvAuthLaster;
    this.tvInplutLayoutMemberCode = tvInplutLayoutMemberCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinInputNewNumberCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach means the root is returned detached, with no layout parameters
    // taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinInputNewNumberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. The root is then added by hand below, which means bind always receives the layout
    // itself. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.layout_pin_input_new_number_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinInputNewNumberCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // id is assigned before every lookup, so after a break it still holds the ID that failed. For
    // example, if b_next and ll_layout_member_code resolve but tiet_input_pin_code does not, id
    // stays at R.id.tiet_input_pin_code and the message below names that entry.
    missingId: {
      id = R.id.b_next;
      // The result type is taken from the assignment, so a view with this ID but a different class
      // fails here with a ClassCastException rather than returning null.
      AppCompatButton bNext = ViewBindings.findChildViewById(rootView, id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.ll_layout_member_code;
      LinearLayout llLayoutMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutMemberCode == null) {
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

      id = R.id.tv_auth_laster;
      TextView tvAuthLaster = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthLaster == null) {
        break missingId;
      }

      id = R.id.tv_inplut_layout_member_code;
      TextView tvInplutLayoutMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInplutLayoutMemberCode == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The constructor arguments follow the
      // same order as the lookups.
      return new LayoutPinInputNewNumberCardBinding((LinearLayout) rootView, bNext,
          llLayoutMemberCode, tietInputPinCode, tilInputPinCode, topAppBar2, tvAuthLaster,
          tvInplutLayoutMemberCode);
    }
    // Converts the numeric ID into its package:type/entry name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
