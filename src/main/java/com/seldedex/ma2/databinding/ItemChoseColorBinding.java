/*
 * Holds the views of one item_chose_color layout, whose root is a MaterialCardView. inflate
 * creates the view tree and hands its root to bind. bind resolves four children by id and reuses
 * the root itself as cvItemColor; only then does the private constructor store them. A failed
 * lookup ends with a NullPointerException naming the first missing id, so no partial binding is
 * returned.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class ItemChoseColorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvColorView;

  /**
   * Same object as rootView. It is taken from the root rather than looked up, so it is never the
   * view reported as missing.
   */
  @NonNull
  public final MaterialCardView cvItemColor;

  @NonNull
  public final LinearLayout llChoseCategory;

  @NonNull
  public final LinearLayout llColorView;

  @NonNull
  public final TextView tvText;

  private ItemChoseColorBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvColorView, @NonNull MaterialCardView cvItemColor,
      @NonNull LinearLayout llChoseCategory, @NonNull LinearLayout llColorView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cvColorView = cvColorView;
    this.cvItemColor = cvItemColor;
    this.llChoseCategory = llChoseCategory;
    this.llColorView = llColorView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoseColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no parent layout params and is left detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoseColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because an attaching inflate returns the parent rather than
    // the new card that bind needs. parent only supplies layout params, and a true flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_chose_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoseColorBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.cv_color_view;
      MaterialCardView cvColorView = ViewBindings.findChildViewById(rootView, id);
      if (cvColorView == null) {
        break missingId;
      }

      // The root needs no lookup or null check because bind was handed it directly. A root of
      // another type throws ClassCastException here, and that happens only after cv_color_view was
      // found.
      MaterialCardView cvItemColor = (MaterialCardView) rootView;

      id = R.id.ll_chose_category;
      LinearLayout llChoseCategory = ViewBindings.findChildViewById(rootView, id);
      if (llChoseCategory == null) {
        break missingId;
      }

      id = R.id.ll_color_view;
      LinearLayout llColorView = ViewBindings.findChildViewById(rootView, id);
      if (llColorView == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the three earlier lookups succeeded. For
      // example, if ll_color_view and tv_text are both missing, the message names ll_color_view.
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView and cvItemColor are passed as the same object, so both fields alias the root
      // card.
      return new ItemChoseColorBinding((MaterialCardView) rootView, cvColorView, cvItemColor,
          llChoseCategory, llColorView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
