/*
 * Binds the view_stamp_check_in_prize_item layout, rooted at a ConstraintLayout, to its two named
 * children, an ImageView and a TextView. The inflate overloads inflate the layout and delegate to
 * bind, which looks up both children in turn and throws naming the first one not found, so a
 * returned binding always has both fields set.
 */
package com.seldedex.ma2.stamp_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.stamp_ui.R;

public final class ViewStampCheckInPrizeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPrize;

  @NonNull
  public final TextView textViewPrize;

  /**
   * Private; bind is the only caller and has already checked both views for null.
   */
  private ViewStampCheckInPrizeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPrize, @NonNull TextView textViewPrize) {
    this.rootView = rootView;
    this.imageViewPrize = imageViewPrize;
    this.textViewPrize = textViewPrize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStampCheckInPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStampCheckInPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the root is added
    // through addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_stamp_check_in_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStampCheckInPrizeItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id left at the failing id, so image_view_prize
    // is reported before text_view_prize when both are absent.
    missingId: {
      id = R.id.image_view_prize;
      ImageView imageViewPrize = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrize == null) {
        break missingId;
      }

      id = R.id.text_view_prize;
      TextView textViewPrize = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrize == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a ConstraintLayout.
      return new ViewStampCheckInPrizeItemBinding((ConstraintLayout) rootView, imageViewPrize,
          textViewPrize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
