/*
 * Binds the fragment_lottery_detail layout, rooted at a LinearLayout, to nineteen typed fields for
 * its buttons, images, text views, layouts, toolbar, scroll view, animation view and custom views.
 * Both inflate overloads inflate the layout and hand the root to bind. bind looks up each required
 * child by id in a fixed order and only then calls the private constructor, so every field of a
 * returned binding is non-null. If any id is absent, bind stops at the first missing one and
 * throws a NullPointerException carrying that id's resource name. Apart from the optional addView
 * in inflate, nothing here changes the views.
 */
package com.seldedex.ma2.lottery_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.lottery_ui.R;
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryCircleScratchView;
import com.seldedex.ma2.view.NautilusListStateView;

public final class FragmentLotteryDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. It is the same object
   * passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public view fields are final and set once by the constructor. bind reaches the constructor
   * only after each lookup has returned non-null.
   */
  @NonNull
  public final MaterialButton buttonLosingResult;

  @NonNull
  public final MaterialButton buttonWinningResult;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView imageViewLottery;

  @NonNull
  public final ImageView imageViewResult;

  @NonNull
  public final ImageView imageViewScratchCardSecret;

  /**
   * Typed as NautilusListStateView from the shared com.seldedex.ma2.view package rather than from
   * this module.
   */
  @NonNull
  public final NautilusListStateView listStateView;

  /**
   * Typed as the Lottie library's LottieAnimationView rather than a plain View, so its own methods
   * need no cast.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationViewResultBackground;

  @NonNull
  public final ConstraintLayout resultView;

  /**
   * Typed as the custom NautilusLotteryCircleScratchView from this module's view package, so its
   * own methods are reachable without a cast.
   */
  @NonNull
  public final NautilusLotteryCircleScratchView scratchViewScratchCardCover;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textViewPeriodDateTime;

  @NonNull
  public final TextView textViewResult;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout viewInfoContainer;

  @NonNull
  public final LinearLayout viewResultContainer;

  @NonNull
  public final ConstraintLayout viewRootConstraint;

  @NonNull
  public final FrameLayout viewScratchCard;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind,
   * because several parameters share a type (three ConstraintLayouts, three ImageViews, three
   * TextViews), and a swap among them would still compile.
   */
  private FragmentLotteryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonLosingResult, @NonNull MaterialButton buttonWinningResult,
      @NonNull ConstraintLayout constraint, @NonNull ImageView imageViewLottery,
      @NonNull ImageView imageViewResult, @NonNull ImageView imageViewScratchCardSecret,
      @NonNull NautilusListStateView listStateView,
      @NonNull LottieAnimationView lottieAnimationViewResultBackground,
      @NonNull ConstraintLayout resultView,
      @NonNull NautilusLotteryCircleScratchView scratchViewScratchCardCover,
      @NonNull ScrollView scroll, @NonNull TextView textViewPeriodDateTime,
      @NonNull TextView textViewResult, @NonNull TextView textViewTitle,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout viewInfoContainer,
      @NonNull LinearLayout viewResultContainer, @NonNull ConstraintLayout viewRootConstraint,
      @NonNull FrameLayout viewScratchCard) {
    this.rootView = rootView;
    this.buttonLosingResult = buttonLosingResult;
    this.buttonWinningResult = buttonWinningResult;
    this.constraint = constraint;
    this.imageViewLottery = imageViewLottery;
    this.imageViewResult = imageViewResult;
    this.imageViewScratchCardSecret = imageViewScratchCardSecret;
    this.listStateView = listStateView;
    this.lottieAnimationViewResultBackground = lottieAnimationViewResultBackground;
    this.resultView = resultView;
    this.scratchViewScratchCardCover = scratchViewScratchCardCover;
    this.scroll = scroll;
    this.textViewPeriodDateTime = textViewPeriodDateTime;
    this.textViewResult = textViewResult;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewInfoContainer = viewInfoContainer;
    this.viewResultContainer = viewResultContainer;
    this.viewRootConstraint = viewRootConstraint;
    this.viewScratchCard = viewScratchCard;
  }

  /**
   * Satisfies ViewBinding by returning the root that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the root gets no layout parameters from a parent and
   * is not attached.
   */
  @NonNull
  public static FragmentLotteryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and a given parent only supplies layout parameters.
    // Attaching is done separately below, so the root view is known before binding.
    View root = inflater.inflate(R.layout.fragment_lottery_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise addView throws. The view
      // is added before bind runs, so a failing bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup survives the break and can
    // be reported below.
    int id;
    // Every lookup that returns null breaks out of this block. Control cannot fall off its end,
    // because its last statement returns.
    missingId: {
      // Lookups run in this order, so the first missing id wins. For example, if both
      // button_winning_result and scroll were absent, the error would name button_winning_result.
      // findChildViewById searches the descendants of rootView, so an id set on rootView itself
      // would not be found.
      id = R.id.button_losing_result;
      MaterialButton buttonLosingResult = ViewBindings.findChildViewById(rootView, id);
      if (buttonLosingResult == null) {
        break missingId;
      }

      id = R.id.button_winning_result;
      MaterialButton buttonWinningResult = ViewBindings.findChildViewById(rootView, id);
      if (buttonWinningResult == null) {
        break missingId;
      }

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

      id = R.id.image_view_result;
      ImageView imageViewResult = ViewBindings.findChildViewById(rootView, id);
      if (imageViewResult == null) {
        break missingId;
      }

      id = R.id.image_view_scratch_card_secret;
      ImageView imageViewScratchCardSecret = ViewBindings.findChildViewById(rootView, id);
      if (imageViewScratchCardSecret == null) {
        break missingId;
      }

      id = R.id.list_state_view;
      NautilusListStateView listStateView = ViewBindings.findChildViewById(rootView, id);
      if (listStateView == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view_result_background;
      LottieAnimationView lottieAnimationViewResultBackground = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationViewResultBackground == null) {
        break missingId;
      }

      id = R.id.result_view;
      ConstraintLayout resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      // Each result is assigned straight to its declared type. A view with the right id but a
      // different class therefore fails with ClassCastException rather than the missing-id error.
      id = R.id.scratch_view_scratch_card_cover;
      NautilusLotteryCircleScratchView scratchViewScratchCardCover = ViewBindings.findChildViewById(rootView, id);
      if (scratchViewScratchCardCover == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_view_period_date_time;
      TextView textViewPeriodDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeriodDateTime == null) {
        break missingId;
      }

      id = R.id.text_view_result;
      TextView textViewResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewResult == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_info_container;
      LinearLayout viewInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoContainer == null) {
        break missingId;
      }

      id = R.id.view_result_container;
      LinearLayout viewResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewResultContainer == null) {
        break missingId;
      }

      id = R.id.view_root_constraint;
      ConstraintLayout viewRootConstraint = ViewBindings.findChildViewById(rootView, id);
      if (viewRootConstraint == null) {
        break missingId;
      }

      id = R.id.view_scratch_card;
      FrameLayout viewScratchCard = ViewBindings.findChildViewById(rootView, id);
      if (viewScratchCard == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the tree passed in has a different
      // root type, even when every child was found.
      return new FragmentLotteryDetailBinding((LinearLayout) rootView, buttonLosingResult,
          buttonWinningResult, constraint, imageViewLottery, imageViewResult,
          imageViewScratchCardSecret, listStateView, lottieAnimationViewResultBackground,
          resultView, scratchViewScratchCardCover, scroll, textViewPeriodDateTime, textViewResult,
          textViewTitle, toolbar, viewInfoContainer, viewResultContainer, viewRootConstraint,
          viewScratchCard);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout lacks a required view, so the caller gets this exception and no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
