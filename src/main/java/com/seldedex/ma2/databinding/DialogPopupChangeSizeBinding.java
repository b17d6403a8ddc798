/*
 * Binds the change-size popup, whose root is a MaterialCardView, to ten required child views: a
 * confirm button and its container, three custom inputs, three spinners and two text views.
 * inflate builds the tree and defers to bind. bind resolves each child by ID in a fixed order and
 * creates the binding only when all ten are found. Every field is final and set once, so callers
 * read the views directly after construction.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;
import com.seldedex.ma2.view.customview.CustomInputView;

public final class DialogPopupChangeSizeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton bPopupChoseConfirm;

  @NonNull
  public final CustomInputView civChangeSizeFirst;

  @NonNull
  public final CustomInputView civChangeSizeSecond;

  @NonNull
  public final CustomInputView civChangeSizeThree;

  @NonNull
  public final LinearLayout llPopupChoseConfirm;

  /**
   * Typed as AppCompatSpinner, unlike the two plain Spinner fields, so callers get the AppCompat
   * subclass without casting.
   */
  @NonNull
  public final AppCompatSpinner sChangeMySizeFirst;

  @NonNull
  public final Spinner sChangeMySizeSecond;

  @NonNull
  public final Spinner sChangeMySizeThird;

  @NonNull
  public final TextView tvPopupChoseFilterRemoveChose;

  @NonNull
  public final TextView tvPopupSizeTitle;

  /**
   * Only bind calls this, after checking that every child lookup returned a view, so no field is
   * ever null.
   */
  private DialogPopupChangeSizeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton bPopupChoseConfirm,
      @NonNull CustomInputView civChangeSizeFirst,
      @NonNull CustomInputView civChangeSizeSecond,
      @NonNull CustomInputView civChangeSizeThree, @NonNull LinearLayout llPopupChoseConfirm,
      @NonNull AppCompatSpinner sChangeMySizeFirst, @NonNull Spinner sChangeMySizeSecond,
      @NonNull Spinner sChangeMySizeThird, @NonNull TextView tvPopupChoseFilterRemoveChose,
      @NonNull TextView tvPopupSizeTitle) {
    this.rootView = rootView;
    this.bPopupChoseConfirm = bPopupChoseConfirm;
    this.civChangeSizeFirst = civChangeSizeFirst;
    this.civChangeSizeSecond = civChangeSizeSecond;
    this.civChangeSizeThree = civChangeSizeThree;
    this.llPopupChoseConfirm = llPopupChoseConfirm;
    this.sChangeMySizeFirst = sChangeMySizeFirst;
    this.sChangeMySizeSecond = sChangeMySizeSecond;
    this.sChangeMySizeThird = sChangeMySizeThird;
    this.tvPopupChoseFilterRemoveChose = tvPopupChoseFilterRemoveChose;
    this.tvPopupSizeTitle = tvPopupSizeTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_* attributes on the root element get no parent to resolve against, and
   * the view stays detached.
   */
  @NonNull
  public static DialogPopupChangeSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupChangeSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_popup_change_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupChangeSizeBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    // Lookups run top to bottom, so if several views are absent, only the first in this order is
    // reported; for example, a missing confirm button hides a missing title.
    missingId: {
      MaterialButton bPopupChoseConfirm = ViewBindings.findChildViewById(rootView, R.id.b_popup_chose_confirm);
      if (bPopupChoseConfirm == null) {
        id = R.id.b_popup_chose_confirm;
        break missingId;
      }

      CustomInputView civChangeSizeFirst = ViewBindings.findChildViewById(rootView, R.id.civ_change_size_first);
      if (civChangeSizeFirst == null) {
        id = R.id.civ_change_size_first;
        break missingId;
      }

      CustomInputView civChangeSizeSecond = ViewBindings.findChildViewById(rootView, R.id.civ_change_size_second);
      if (civChangeSizeSecond == null) {
        id = R.id.civ_change_size_second;
        break missingId;
      }

      CustomInputView civChangeSizeThree = ViewBindings.findChildViewById(rootView, R.id.civ_change_size_three);
      if (civChangeSizeThree == null) {
        id = R.id.civ_change_size_three;
        break missingId;
      }

      LinearLayout llPopupChoseConfirm = ViewBindings.findChildViewById(rootView, R.id.ll_popup_chose_confirm);
      if (llPopupChoseConfirm == null) {
        id = R.id.ll_popup_chose_confirm;
        break missingId;
      }

      // findChildViewById is generic, so the type check happens at this assignment; a view with
      // this ID but another class throws ClassCastException here.
      AppCompatSpinner sChangeMySizeFirst = ViewBindings.findChildViewById(rootView, R.id.s_change_my_size_first);
      if (sChangeMySizeFirst == null) {
        id = R.id.s_change_my_size_first;
        break missingId;
      }

      Spinner sChangeMySizeSecond = ViewBindings.findChildViewById(rootView, R.id.s_change_my_size_second);
      if (sChangeMySizeSecond == null) {
        id = R.id.s_change_my_size_second;
        break missingId;
      }

      Spinner sChangeMySizeThird = ViewBindings.findChildViewById(rootView, R.id.s_change_my_size_third);
      if (sChangeMySizeThird == null) {
        id = R.id.s_change_my_size_third;
        break missingId;
      }

      TextView tvPopupChoseFilterRemoveChose = ViewBindings.findChildViewById(rootView, R.id.tv_popup_chose_filter_remove_chose);
      if (tvPopupChoseFilterRemoveChose == null) {
        id = R.id.tv_popup_chose_filter_remove_chose;
        break missingId;
      }

      TextView tvPopupSizeTitle = ViewBindings.findChildViewById(rootView, R.id.tv_popup_size_title);
      if (tvPopupSizeTitle == null) {
        id = R.id.tv_popup_size_title;
        break missingId;
      }

      // The root cast assumes the layout's top element is a MaterialCardView; any other root type
      // throws ClassCastException even after all ten children were found.
      return new DialogPopupChangeSizeBinding((MaterialCardView) rootView, bPopupChoseConfirm,
          civChangeSizeFirst, civChangeSizeSecond, civChangeSizeThree, llPopupChoseConfirm,
          sChangeMySizeFirst, sChangeMySizeSecond, sChangeMySizeThird,
          tvPopupChoseFilterRemoveChose, tvPopupSizeTitle);
    }
    // Reached only through a break, so id is definitely assigned. For example, if
    // s_change_my_size_second is absent, the message ends in its id/s_change_my_size_second entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
