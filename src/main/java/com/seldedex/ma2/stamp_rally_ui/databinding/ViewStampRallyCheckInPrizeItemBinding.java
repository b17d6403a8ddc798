/*
 * Binds the view_stamp_rally_check_in_prize_item layout, a ConstraintLayout root holding one prize
 * ImageView and one prize TextView. inflate creates the view and calls bind, which finds both
 * children by id or throws with the name of the first one absent.
 */
package com.seldedex.ma2.stamp_rally_ui.databinding;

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

import com.seldedex.ma2.stamp_rally_ui.R;

public final class ViewStampRallyCheckInPrizeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPrize;

  @NonNull
  public final TextView textViewPrize;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private ViewStampRallyCheckInPrizeItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewStampRallyCheckInPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container;
    // whatever container the caller adds it to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStampRallyCheckInPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stamp_rally_check_in_prize_item, parent, false);
    // Needs a non-null parent when attachToParent is true; binding runs after this addView, so a
    // lookup failure leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStampRallyCheckInPrizeItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // image_view_prize is looked up first, so it is the id reported when both are absent.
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

      return new ViewStampRallyCheckInPrizeItemBinding((ConstraintLayout) rootView, imageViewPrize,
          textViewPrize);
    }
    // The int id becomes its full resource name here; an id the resources do not know throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
