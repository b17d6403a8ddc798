/*
 * Binds the view_lottery_list_item layout, whose root is a CardView, to eight typed children: a
 * ConstraintLayout, two ImageViews, two TextViews, a LinearLayout, a FrameLayout and a plain View.
 * The inflate overloads inflate the layout and pass the root to bind. bind fetches each id in a
 * fixed order and constructs the binding only if all are found, reporting the first missing id in
 * a NullPointerException. Calling inflate with a parent and attachToParent false gives the root
 * its parent's layout parameters without adding it.
 */
package com.seldedex.ma2.lottery_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.lottery_ui.R;

public final class ViewLotteryListItemBinding implements ViewBinding {
  /**
   * The root is a CardView, unlike the LinearLayout roots of the other bindings, and getRoot
   * returns that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView imageViewLottery;

  @NonNull
  public final ImageView imageViewOverlay;

  @NonNull
  public final TextView textViewPeriodDateTime;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewContainer;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewImageDivider;

  @NonNull
  public final FrameLayout viewOverlay;

  private ViewLotteryListItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageView imageViewLottery,
      @NonNull ImageView imageViewOverlay, @NonNull TextView textViewPeriodDateTime,
      @NonNull TextView textViewTitle, @NonNull LinearLayout viewContainer,
      @NonNull View viewImageDivider, @NonNull FrameLayout viewOverlay) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.imageViewLottery = imageViewLottery;
    this.imageViewOverlay = imageViewOverlay;
    this.textViewPeriodDateTime = textViewPeriodDateTime;
    this.textViewTitle = textViewTitle;
    this.viewContainer = viewContainer;
    this.viewImageDivider = viewImageDivider;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLotteryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLotteryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The attach flag is always false, and any
    // attaching is done by addView.
    View root = inflater.inflate(R.layout.view_lottery_list_item, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null. The view is added before bind runs,
      // so it stays attached if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLotteryListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the view it sought, so after the break the message names
    // that view. With all ids present the block returns and the throw is never reached.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.image_view_lottery;
      ImageView imageViewLottery = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLottery == null) {
        break missingId;
      }

      id = R.id.image_view_overlay;
      ImageView imageViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOverlay == null) {
        break missingId;
      }

      id = R.id.text_view_period_date_time;
      TextView textViewPeriodDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeriodDateTime == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_image_divider;
      // Because the declared type is View, this lookup can fail only when the id is absent, never
      // on the view's class.
      View viewImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewImageDivider == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      FrameLayout viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // rootView must be a CardView. Any other root type throws ClassCastException here, after all
      // lookups have succeeded.
      return new ViewLotteryListItemBinding((CardView) rootView, constraint, imageViewLottery,
          imageViewOverlay, textViewPeriodDateTime, textViewTitle, viewContainer, viewImageDivider,
          viewOverlay);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
