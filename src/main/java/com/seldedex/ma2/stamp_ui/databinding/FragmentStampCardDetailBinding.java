/*
 * Maps the fragment_stamp_card_detail layout onto seventeen typed child references under a
 * ConstraintLayout root. These include a check-in ImageButton, a stamp CardView, two ImageViews, a
 * NautilusListStateView, two RecyclerViews, a NestedScrollView, five TextViews, a MaterialToolbar,
 * a plain View, a LinearLayoutCompat and a ConstraintLayout. A caller inflates the layout or
 * passes an existing root to bind. Bind walks the seventeen ids in a fixed sequence and builds the
 * object only when all of them resolve, so code using the fields needs no null checks, and a
 * single missing id makes bind throw instead of returning.
 */
package com.seldedex.ma2.stamp_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.stamp_ui.R;
import com.seldedex.ma2.view.NautilusListStateView;

public final class FragmentStampCardDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot returns it with that type, which matches
   * the cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonCheckIn;

  @NonNull
  public final CardView cardViewStamp;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final ImageView imageViewInformation;

  /**
   * A view class from the app's own view package; bind needs a view of this class or a subclass
   * under list_state_view.
   */
  @NonNull
  public final NautilusListStateView listStateView;

  @NonNull
  public final RecyclerView recyclerPrize;

  @NonNull
  public final RecyclerView recyclerStamp;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewExchangeNotice;

  @NonNull
  public final TextView textViewPeriod;

  @NonNull
  public final TextView textViewPrizeExchangeEnable;

  @NonNull
  public final TextView textViewPrizeHeader;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as plain View, so unlike the other lookups this one cannot fail because of the child's
   * class.
   */
  @NonNull
  public final View viewButtonShadow;

  @NonNull
  public final LinearLayoutCompat viewButtons;

  @NonNull
  public final ConstraintLayout viewStampContainer;

  /**
   * Takes the root plus the seventeen children in the same order that bind looks them up; being
   * private, it is only called by bind.
   */
  private FragmentStampCardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCheckIn, @NonNull CardView cardViewStamp,
      @NonNull ImageView imageViewHeader, @NonNull ImageView imageViewInformation,
      @NonNull NautilusListStateView listStateView, @NonNull RecyclerView recyclerPrize,
      @NonNull RecyclerView recyclerStamp, @NonNull NestedScrollView scrollView,
      @NonNull TextView textViewExchangeNotice, @NonNull TextView textViewPeriod,
      @NonNull TextView textViewPrizeExchangeEnable, @NonNull TextView textViewPrizeHeader,
      @NonNull TextView textViewTitle, @NonNull MaterialToolbar toolbar,
      @NonNull View viewButtonShadow, @NonNull LinearLayoutCompat viewButtons,
      @NonNull ConstraintLayout viewStampContainer) {
    this.rootView = rootView;
    this.buttonCheckIn = buttonCheckIn;
    this.cardViewStamp = cardViewStamp;
    this.imageViewHeader = imageViewHeader;
    this.imageViewInformation = imageViewInformation;
    this.listStateView = listStateView;
    this.recyclerPrize = recyclerPrize;
    this.recyclerStamp = recyclerStamp;
    this.scrollView = scrollView;
    this.textViewExchangeNotice = textViewExchangeNotice;
    this.textViewPeriod = textViewPeriod;
    this.textViewPrizeExchangeEnable = textViewPrizeExchangeEnable;
    this.textViewPrizeHeader = textViewPrizeHeader;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewButtonShadow = viewButtonShadow;
    this.viewButtons = viewButtons;
    this.viewStampContainer = viewStampContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStampCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStampCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching, so attachToParent alone decides whether addView runs;
    // when it does, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_stamp_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStampCardDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // Seventeen lookups run in sequence, each overwriting id before searching, so whichever fails
    // first is the one reported. For example, if toolbar and view_buttons are both missing,
    // thirteen lookups succeed, the fourteenth sets id to R.id.toolbar and finds nothing, and the
    // thrown message names toolbar; view_buttons is never checked.
    missingId: {
      id = R.id.button_check_in;
      // findChildViewById returns its result through a type parameter, so assigning it to an
      // ImageButton local casts it. A child of another class under this id throws
      // ClassCastException rather than taking the missing-id path, and the same holds for each
      // typed lookup below.
      ImageButton buttonCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckIn == null) {
        break missingId;
      }

      id = R.id.card_view_stamp;
      CardView cardViewStamp = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStamp == null) {
        break missingId;
      }

      id = R.id.image_view_header;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.image_view_information;
      ImageView imageViewInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInformation == null) {
        break missingId;
      }

      id = R.id.list_state_view;
      NautilusListStateView listStateView = ViewBindings.findChildViewById(rootView, id);
      if (listStateView == null) {
        break missingId;
      }

      id = R.id.recycler_prize;
      RecyclerView recyclerPrize = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrize == null) {
        break missingId;
      }

      id = R.id.recycler_stamp;
      RecyclerView recyclerStamp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStamp == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view_exchange_notice;
      TextView textViewExchangeNotice = ViewBindings.findChildViewById(rootView, id);
      if (textViewExchangeNotice == null) {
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

      id = R.id.text_view_prize_header;
      TextView textViewPrizeHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrizeHeader == null) {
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

      id = R.id.view_button_shadow;
      View viewButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonShadow == null) {
        break missingId;
      }

      id = R.id.view_buttons;
      LinearLayoutCompat viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      id = R.id.view_stamp_container;
      ConstraintLayout viewStampContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewStampContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. If one side were reordered without the
      // other, same-typed children such as the two RecyclerViews or the five TextViews would be
      // swapped with no compile error.
      return new FragmentStampCardDetailBinding((ConstraintLayout) rootView, buttonCheckIn,
          cardViewStamp, imageViewHeader, imageViewInformation, listStateView, recyclerPrize,
          recyclerStamp, scrollView, textViewExchangeNotice, textViewPeriod,
          textViewPrizeExchangeEnable, textViewPrizeHeader, textViewTitle, toolbar,
          viewButtonShadow, viewButtons, viewStampContainer);
    }
    // The name is resolved through the root's Resources from the id that the failed lookup left in
    // place.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
