/*
 * Binds the single radio button of an item_chose_radio_button layout to a field so callers reach
 * it without their own lookup. Either inflate overload creates the tree and passes its root to
 * bind. bind finds the button by id or throws, so every instance holds a non-null button.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemChoseRadioButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbChose;

  private ItemChoseRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbChose) {
    this.rootView = rootView;
    this.rbChose = rbChose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoseRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoseRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while inflate still
    // returns the new root; attaching, if asked for, is done by addView below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_chose_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoseRadioButtonBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.rb_chose;
      // A view with this id that is not a RadioButton fails with ClassCastException on assignment
      // rather than reaching the null check.
      RadioButton rbChose = ViewBindings.findChildViewById(rootView, id);
      if (rbChose == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though the
      // button was found.
      return new ItemChoseRadioButtonBinding((ConstraintLayout) rootView, rbChose);
    }
    // With only one lookup, the sole id this can name is rb_chose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
