/*
 * Binds the view_stamp_card_item layout, whose root is a CardView, to typed references for eight
 * named descendants: a ComposeView, a ConstraintLayout, a FrameLayout, two ImageViews and three
 * TextViews. Both inflate overloads end in bind, and bind can also be called directly on a root
 * that was inflated elsewhere. bind looks up every view in a fixed order and stops at the first id
 * it cannot find, so a binding that is returned never holds a null field. Apart from these view
 * references the object keeps no state.
 */
package com.seldedex.ma2.stamp_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.stamp_ui.R;

public final class ViewStampCardItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every view field is public and final, and bind builds the object only after all of them are
   * found, which is what makes the NonNull annotations hold.
   */
  @NonNull
  public final ComposeView composeExchangeLimitDatetime;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final FrameLayout containerPrizeExchangeEnable;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final ImageView imageViewHeaderOverlay;

  @NonNull
  public final TextView textViewPeriod;

  @NonNull
  public final TextView textViewPrizeExchangeEnable;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only way to create an instance; it copies references and checks
   * nothing itself.
   */
  private ViewStampCardItemBinding(@NonNull CardView rootView,
      @NonNull ComposeView composeExchangeLimitDatetime, @NonNull ConstraintLayout constraint,
      @NonNull FrameLayout containerPrizeExchangeEnable, @NonNull ImageView imageViewHeader,
      @NonNull ImageView imageViewHeaderOverlay, @NonNull TextView textViewPeriod,
      @NonNull TextView textViewPrizeExchangeEnable, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.composeExchangeLimitDatetime = composeExchangeLimitDatetime;
    this.constraint = constraint;
    this.containerPrizeExchangeEnable = containerPrizeExchangeEnable;
    this.imageViewHeader = imageViewHeader;
    this.imageViewHeaderOverlay = imageViewHeaderOverlay;
    this.textViewPeriod = textViewPeriod;
    this.textViewPrizeExchangeEnable = textViewPrizeExchangeEnable;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStampCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStampCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the parent
    // is still used to build the root's layout params while the attach happens through addView
    // below; with attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_stamp_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStampCardItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the error path with id still set to the failed lookup; the order of lookups therefore
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.compose_exchange_limit_datetime;
      // findChildViewById searches below rootView and returns null rather than throwing when
      // nothing matches.
      ComposeView composeExchangeLimitDatetime = ViewBindings.findChildViewById(rootView, id);
      if (composeExchangeLimitDatetime == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.container_prize_exchange_enable;
      FrameLayout containerPrizeExchangeEnable = ViewBindings.findChildViewById(rootView, id);
      if (containerPrizeExchangeEnable == null) {
        break missingId;
      }

      id = R.id.image_view_header;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.image_view_header_overlay;
      ImageView imageViewHeaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeaderOverlay == null) {
        break missingId;
      }

      id = R.id.text_view_period;
      TextView textViewPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeriod == null) {
        break missingId;
      }

      id = R.id.text_view_prize_exchange_enable;
      TextView textViewPrizeExchangeEnable = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrizeExchangeEnable == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a CardView, even when
      // all eight children were found.
      return new ViewStampCardItemBinding((CardView) rootView, composeExchangeLimitDatetime,
          constraint, containerPrizeExchangeEnable, imageViewHeader, imageViewHeaderOverlay,
          textViewPeriod, textViewPrizeExchangeEnable, textViewTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:type/entry, such as one ending in id/constraint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
