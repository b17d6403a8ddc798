/*
 * Exposes the one checkbox of an item_chose_size layout through a field, alongside the
 * ConstraintLayout root. inflate builds the tree and returns bind's result. bind finds the
 * checkbox by id, so the private constructor only ever receives a found view and each instance has
 * a non-null checkbox.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemChoseSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbTextSize;

  private ItemChoseSizeBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbTextSize) {
    this.rootView = rootView;
    this.cbTextSize = cbTextSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoseSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into layout params, so a
    // caller that attaches the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoseSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chose_size, parent, false);
    // Attaching is done here and not by the inflater, because an attaching inflate would return
    // the parent rather than the new root that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoseSizeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.cb_text_size;
      // A view with this id that is not a CheckBox fails with ClassCastException on assignment,
      // not with the missing-view error.
      CheckBox cbTextSize = ViewBindings.findChildViewById(rootView, id);
      if (cbTextSize == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing checkbox is reported even when the root
      // has the wrong type.
      return new ItemChoseSizeBinding((ConstraintLayout) rootView, cbTextSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
