/*
 * Binds the stamp rally item layout, whose root is a CardView, to typed references for its eight
 * required child views. Both inflate overloads inflate the layout, optionally attach it to a
 * parent, then pass the root to bind. bind resolves every child by id and either builds the holder
 * through the private constructor or stops at the first child it cannot find and throws, naming
 * that id. Callers then read the public final fields, and nothing is looked up again.
 */
package com.seldedex.ma2.stamp_rally_ui.databinding;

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

import com.seldedex.ma2.stamp_rally_ui.R;

public final class ViewStampRallyItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type from View
   * to CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A ComposeView, so its content is supplied from Compose code rather than through the usual View
   * setters.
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

  private ViewStampRallyItemBinding(@NonNull CardView rootView,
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
  public static ViewStampRallyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the root gets no layout params from a parent;
    // the three-argument overload is the one that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStampRallyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent still supplies layout params; when
    // attachToRoot is true the inflater returns the parent, so attaching by hand below makes sure
    // bind receives the item root.
    View root = inflater.inflate(R.layout.view_stamp_rally_item, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStampRallyItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labeled block it names the first child
    // that was not found.
    int id;
    missingId: {
      id = R.id.compose_exchange_limit_datetime;
      // Lookups run in this fixed order and stop at the first null; for example, if
      // compose_exchange_limit_datetime and constraint are found but
      // container_prize_exchange_enable is not, id still holds
      // R.id.container_prize_exchange_enable when the block is left.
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

      // Reached only when all eight lookups succeed; the unchecked cast throws ClassCastException
      // if the layout root is not a CardView.
      return new ViewStampRallyItemBinding((CardView) rootView, composeExchangeLimitDatetime,
          constraint, containerPrizeExchangeEnable, imageViewHeader, imageViewHeaderOverlay,
          textViewPeriod, textViewPrizeExchangeEnable, textViewTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
