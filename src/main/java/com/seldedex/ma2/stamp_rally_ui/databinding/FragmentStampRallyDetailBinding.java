/*
 * Holds references to the nineteen views that the stamp rally detail layout must contain, plus a
 * nullable display-data value that restyles the title and rally text. Instances come only from
 * bind. Both inflate overloads inflate fragment_stamp_rally_detail and pass its root to bind,
 * which looks up each id in a fixed order. It either returns a fully populated binding or throws
 * naming the first missing id. Afterwards setDisplayData pushes sizes, typefaces and texts into
 * the bound TextViews and keeps the value for getDisplayData.
 */
package com.seldedex.ma2.stamp_rally_ui.databinding;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.stamp_rally_ui.R;
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyDetailDisplayData;
import com.seldedex.ma2.view.NautilusListStateView;

public final class FragmentStampRallyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout border;

  @NonNull
  public final MaterialButton buttonCheckIn;

  @NonNull
  public final MaterialButton buttonSpotList;

  @NonNull
  public final FrameLayout containerButtonCheckIn;

  @NonNull
  public final ConstraintLayout containerStampNumber;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final NautilusListStateView listStateView;

  @NonNull
  public final RecyclerView recyclerPrize;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewInformation;

  @NonNull
  public final TextView textViewPeriod;

  @NonNull
  public final TextView textViewPrizeExchangeEnable;

  @NonNull
  public final TextView textViewPrizeHeaderText;

  @NonNull
  public final TextView textViewPrizeHeaderTitle;

  @NonNull
  public final TextView textViewStampNumber;

  @NonNull
  public final TextView textViewStampNumberBase;

  @NonNull
  public final TextView textViewStampNumberTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentStampRallyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout border, @NonNull MaterialButton buttonCheckIn,
      @NonNull MaterialButton buttonSpotList, @NonNull FrameLayout containerButtonCheckIn,
      @NonNull ConstraintLayout containerStampNumber, @NonNull ImageView imageViewHeader,
      @NonNull NautilusListStateView listStateView, @NonNull RecyclerView recyclerPrize,
      @NonNull NestedScrollView scrollView, @NonNull TextView textViewInformation,
      @NonNull TextView textViewPeriod, @NonNull TextView textViewPrizeExchangeEnable,
      @NonNull TextView textViewPrizeHeaderText, @NonNull TextView textViewPrizeHeaderTitle,
      @NonNull TextView textViewStampNumber, @NonNull TextView textViewStampNumberBase,
      @NonNull TextView textViewStampNumberTitle, @NonNull TextView textViewTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.border = border;
    this.buttonCheckIn = buttonCheckIn;
    this.buttonSpotList = buttonSpotList;
    this.containerButtonCheckIn = containerButtonCheckIn;
    this.containerStampNumber = containerStampNumber;
    this.imageViewHeader = imageViewHeader;
    this.listStateView = listStateView;
    this.recyclerPrize = recyclerPrize;
    this.scrollView = scrollView;
    this.textViewInformation = textViewInformation;
    this.textViewPeriod = textViewPeriod;
    this.textViewPrizeExchangeEnable = textViewPrizeExchangeEnable;
    this.textViewPrizeHeaderText = textViewPrizeHeaderText;
    this.textViewPrizeHeaderTitle = textViewPrizeHeaderTitle;
    this.textViewStampNumber = textViewStampNumber;
    this.textViewStampNumberBase = textViewStampNumberBase;
    this.textViewStampNumberTitle = textViewStampNumberTitle;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  /**
   * Last value passed to setDisplayData, null included; it starts as null, so getDisplayData
   * returns null until the first call, and no other member reads it.
   */
  @Nullable
  private NautilusStampRallyDetailDisplayData mDisplayData;

  /**
   * The prize list under the name the data-bound layout gives it.
   */
  @NonNull
  public RecyclerView getRecyclerViewPrize() {
    // Same instance as the public field recyclerPrize, so an adapter or layout manager set through
    // either name applies to one view.
    return recyclerPrize;
  }

  /**
   * The rally's image view under the name the data-bound layout gives it.
   */
  @NonNull
  public ImageView getImageViewBackground() {
    return imageViewHeader;
  }

  @Nullable
  public NautilusStampRallyDetailDisplayData getDisplayData() {
    // Returns the stored value as given; after setDisplayData(null) this is null even though the
    // views still show what the last non-null value applied.
    return mDisplayData;
  }

  /**
   * Applies the display data's styles and texts to the title, the rally text and the prize header
   * title. A null text leaves the view's text as it is.
   */
  public void setDisplayData(@Nullable NautilusStampRallyDetailDisplayData displayData) {
    // Stored before the null check, so passing null clears what getDisplayData returns but leaves
    // each view's size, typeface and text untouched.
    mDisplayData = displayData;
    if (displayData == null) {
      return;
    }
    // Sizes are read as sp, so 16 means 16 scaled pixels that grow with the user's font scale;
    // styling happens on every non-null call, even if all texts are null.
    textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, displayData.getTitleTextSize());
    // A null Typeface with a style makes TextView fall back to the default family in that style,
    // so Typeface.BOLD gives default bold and any font set earlier on this view is replaced.
    textViewTitle.setTypeface(null, displayData.getTitleTypeface());
    textViewInformation.setTextSize(TypedValue.COMPLEX_UNIT_SP, displayData.getDescriptionTextSize());
    textViewInformation.setTypeface(null, displayData.getDescriptionTypeface());
    // Each text is checked on its own, so data with a title but a null description updates
    // textViewTitle and keeps the previous text in textViewInformation.
    if (displayData.getTitle() != null) {
      textViewTitle.setText(displayData.getTitle());
    }
    if (displayData.getDescription() != null) {
      textViewInformation.setText(displayData.getDescription());
    }
    // Only the text is set for the prize header title; its size and typeface stay as the layout
    // defines them.
    if (displayData.getPrizeHeaderTitle() != null) {
      textViewPrizeHeaderTitle.setText(displayData.getPrizeHeaderTitle());
    }
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStampRallyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container and the
    // caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStampRallyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent is still used by LayoutInflater to
    // build layout params that match that parent's type, and the attach happens separately below.
    View root = inflater.inflate(R.layout.fragment_stamp_rally_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; with
    // false, parent may be null and nothing is added.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Builds the binding only if every required id is found below rootView; ids are tried from
   * border down to toolbar, so when several are missing only the first in that order is reported.
   */
  @NonNull
  public static FragmentStampRallyDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labelled block lets a failed lookup jump past the constructor call straight to the error
    // path, with id still holding the id that failed.
    missingId: {
      id = R.id.border;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is absent; setting id before each lookup is what makes the message name the
      // right view.
      FrameLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.button_check_in;
      MaterialButton buttonCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckIn == null) {
        break missingId;
      }

      id = R.id.button_spot_list;
      MaterialButton buttonSpotList = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpotList == null) {
        break missingId;
      }

      id = R.id.container_button_check_in;
      FrameLayout containerButtonCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonCheckIn == null) {
        break missingId;
      }

      id = R.id.container_stamp_number;
      ConstraintLayout containerStampNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerStampNumber == null) {
        break missingId;
      }

      id = R.id.image_view_header;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view_information;
      TextView textViewInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformation == null) {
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

      id = R.id.text_view_prize_header_text;
      TextView textViewPrizeHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrizeHeaderText == null) {
        break missingId;
      }

      id = R.id.text_view_prize_header_title;
      TextView textViewPrizeHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrizeHeaderTitle == null) {
        break missingId;
      }

      id = R.id.text_view_stamp_number;
      TextView textViewStampNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewStampNumber == null) {
        break missingId;
      }

      id = R.id.text_view_stamp_number_base;
      TextView textViewStampNumberBase = ViewBindings.findChildViewById(rootView, id);
      if (textViewStampNumberBase == null) {
        break missingId;
      }

      id = R.id.text_view_stamp_number_title;
      TextView textViewStampNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStampNumberTitle == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here even though every lookup succeeded.
      return new FragmentStampRallyDetailBinding((ConstraintLayout) rootView, border, buttonCheckIn,
          buttonSpotList, containerButtonCheckIn, containerStampNumber, imageViewHeader,
          listStateView, recyclerPrize, scrollView, textViewInformation, textViewPeriod,
          textViewPrizeExchangeEnable, textViewPrizeHeaderText, textViewPrizeHeaderTitle,
          textViewStampNumber, textViewStampNumberBase, textViewStampNumberTitle, textViewTitle,
          toolbar);
    }
    // Reached only through a break; getResourceName gives the id's full package:type/entry name,
    // such as one ending in id/button_check_in when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
