/*
 * Binds the view_stamp_card_prize_item layout, rooted at a CardView, to typed references for a
 * MaterialButton, a ConstraintLayout, a ShapeableImageView and five TextViews. Callers either
 * inflate through one of the inflate overloads or hand an existing root to bind, and both routes
 * go through the same bind logic. bind resolves the eight views one by one in a fixed order and
 * aborts with a NullPointerException naming the first id not found, so any instance it returns has
 * every field set. The class keeps no state beyond these references.
 */
package com.seldedex.ma2.stamp_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.seldedex.ma2.stamp_ui.R;

public final class ViewStampCardPrizeItemBinding implements ViewBinding {
  /**
   * Private root reference, returned as a CardView by getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The public view fields are final and are only ever filled by bind once every lookup has
   * succeeded.
   */
  @NonNull
  public final MaterialButton buttonExchange;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ShapeableImageView imageViewPrize;

  @NonNull
  public final TextView textViewExchangeLimitDatetime;

  @NonNull
  public final TextView textViewRemainingExchangeCount;

  @NonNull
  public final TextView textViewRemainingExchangeCountAlt;

  @NonNull
  public final TextView textViewStampNum;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reachable only from bind; it assigns references without validating them.
   */
  private ViewStampCardPrizeItemBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonExchange, @NonNull ConstraintLayout constraint,
      @NonNull ShapeableImageView imageViewPrize, @NonNull TextView textViewExchangeLimitDatetime,
      @NonNull TextView textViewRemainingExchangeCount,
      @NonNull TextView textViewRemainingExchangeCountAlt, @NonNull TextView textViewStampNum,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonExchange = buttonExchange;
    this.constraint = constraint;
    this.imageViewPrize = imageViewPrize;
    this.textViewExchangeLimitDatetime = textViewExchangeLimitDatetime;
    this.textViewRemainingExchangeCount = textViewRemainingExchangeCount;
    this.textViewRemainingExchangeCountAlt = textViewRemainingExchangeCountAlt;
    this.textViewStampNum = textViewStampNum;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStampCardPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStampCardPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only supplies layout params
    // here, and the real attach is the explicit addView, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_stamp_card_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStampCardPrizeItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Each null result breaks out of this block to the throw below, carrying the id of the lookup
    // that failed; for example, if both image_view_prize and text_view_title are missing, the
    // error names image_view_prize because it is looked up first.
    missingId: {
      id = R.id.button_exchange;
      MaterialButton buttonExchange = ViewBindings.findChildViewById(rootView, id);
      if (buttonExchange == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.image_view_prize;
      ShapeableImageView imageViewPrize = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrize == null) {
        break missingId;
      }

      id = R.id.text_view_exchange_limit_datetime;
      TextView textViewExchangeLimitDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewExchangeLimitDatetime == null) {
        break missingId;
      }

      id = R.id.text_view_remaining_exchange_count;
      TextView textViewRemainingExchangeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingExchangeCount == null) {
        break missingId;
      }

      id = R.id.text_view_remaining_exchange_count_alt;
      TextView textViewRemainingExchangeCountAlt = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingExchangeCountAlt == null) {
        break missingId;
      }

      id = R.id.text_view_stamp_num;
      TextView textViewStampNum = ViewBindings.findChildViewById(rootView, id);
      if (textViewStampNum == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast requires the given root to be a CardView, otherwise
      // ClassCastException is thrown.
      return new ViewStampCardPrizeItemBinding((CardView) rootView, buttonExchange, constraint,
          imageViewPrize, textViewExchangeLimitDatetime, textViewRemainingExchangeCount,
          textViewRemainingExchangeCountAlt, textViewStampNum, textViewTitle);
    }
    // Only reachable by a break; the id is converted to its resource name so the message
    // identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
