/*
 * Holds typed references to the 28 child views of the view_coupon_list_detail_item layout under a
 * CardView root. These include barcode and use buttons, favorite checkbox and wrapper, several
 * containers and dividers, a nested ConstraintLayout with a guideline, images and many text views.
 * Either inflate overload inflates the layout and passes the root to bind. bind resolves all 28
 * ids in a fixed order and only then calls the private constructor, so a returned binding has
 * every field non-null; the first missing id ends the process with an exception.
 */
package com.seldedex.ma2.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.coupon.R;

public final class ViewCouponListDetailItemBinding implements ViewBinding {
  /**
   * This is the CardView returned by getRoot; the nested ConstraintLayout held in constraint is a
   * separate child found by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton buttonBarcode;

  /**
   * Typed as plain View, as are the other divider fields, so any view class with this id is
   * accepted and only View methods are available on it.
   */
  @NonNull
  public final View buttonUpperDivider;

  @NonNull
  public final MaterialButton buttonUse;

  @NonNull
  public final CheckBox checkboxFavorite;

  /**
   * Looked up independently of checkboxFavorite, so bind needs both ids present in the layout.
   */
  @NonNull
  public final FrameLayout checkboxFavoriteWrapper;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final LinearLayout containerAvailable;

  @NonNull
  public final LinearLayout containerBarcode;

  @NonNull
  public final View containerBarcodeUpperDivider;

  @NonNull
  public final LinearLayout containerUseEndDatetime;

  @NonNull
  public final View containerUseEndDatetimeUpperDivider;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under this id must be that
   * class or a subclass. Otherwise the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView couponListDetailItemExpired;

  /**
   * A Guideline is a ConstraintLayout helper, yet it is still a required view here. bind fails if
   * the layout lacks this id.
   */
  @NonNull
  public final Guideline guidVerticalCenter;

  @NonNull
  public final ImageView imageViewBarcode;

  @NonNull
  public final ImageView imageViewCoupon;

  @NonNull
  public final ImageView imageViewCouponOverlayPrize;

  @NonNull
  public final ImageView imageViewOverlay;

  @NonNull
  public final TextView textViewBarcode;

  @NonNull
  public final TextView textViewEndDatetime;

  @NonNull
  public final TextView textViewNoticeText;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUseEndDatetime;

  @NonNull
  public final TextView textViewUseEndDatetimeBarcode;

  @NonNull
  public final TextView textViewUseEndDatetimeText;

  @NonNull
  public final TextView textViewWithoutBarcode;

  @NonNull
  public final View viewCouponImageRightDivider;

  @NonNull
  public final FrameLayout viewOverlay;

  @NonNull
  public final View viewWithoutBarcodeUpperDivider;

  /**
   * All 28 views are passed by position, in the same order as the field declarations and the
   * lookups in bind. Several neighbouring parameters share a type, such as the run of TextViews,
   * so a swapped argument still compiles but binds the wrong view to a field.
   */
  private ViewCouponListDetailItemBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonBarcode, @NonNull View buttonUpperDivider,
      @NonNull MaterialButton buttonUse, @NonNull CheckBox checkboxFavorite,
      @NonNull FrameLayout checkboxFavoriteWrapper, @NonNull ConstraintLayout constraint,
      @NonNull LinearLayout containerAvailable, @NonNull LinearLayout containerBarcode,
      @NonNull View containerBarcodeUpperDivider,
      @NonNull LinearLayout containerUseEndDatetime,
      @NonNull View containerUseEndDatetimeUpperDivider,
      @NonNull AppCompatTextView couponListDetailItemExpired,
      @NonNull Guideline guidVerticalCenter, @NonNull ImageView imageViewBarcode,
      @NonNull ImageView imageViewCoupon, @NonNull ImageView imageViewCouponOverlayPrize,
      @NonNull ImageView imageViewOverlay, @NonNull TextView textViewBarcode,
      @NonNull TextView textViewEndDatetime, @NonNull TextView textViewNoticeText,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUseEndDatetime,
      @NonNull TextView textViewUseEndDatetimeBarcode,
      @NonNull TextView textViewUseEndDatetimeText, @NonNull TextView textViewWithoutBarcode,
      @NonNull View viewCouponImageRightDivider, @NonNull FrameLayout viewOverlay,
      @NonNull View viewWithoutBarcodeUpperDivider) {
    this.rootView = rootView;
    this.buttonBarcode = buttonBarcode;
    this.buttonUpperDivider = buttonUpperDivider;
    this.buttonUse = buttonUse;
    this.checkboxFavorite = checkboxFavorite;
    this.checkboxFavoriteWrapper = checkboxFavoriteWrapper;
    this.constraint = constraint;
    this.containerAvailable = containerAvailable;
    this.containerBarcode = containerBarcode;
    this.containerBarcodeUpperDivider = containerBarcodeUpperDivider;
    this.containerUseEndDatetime = containerUseEndDatetime;
    this.containerUseEndDatetimeUpperDivider = containerUseEndDatetimeUpperDivider;
    this.couponListDetailItemExpired = couponListDetailItemExpired;
    this.guidVerticalCenter = guidVerticalCenter;
    this.imageViewBarcode = imageViewBarcode;
    this.imageViewCoupon = imageViewCoupon;
    this.imageViewCouponOverlayPrize = imageViewCouponOverlayPrize;
    this.imageViewOverlay = imageViewOverlay;
    this.textViewBarcode = textViewBarcode;
    this.textViewEndDatetime = textViewEndDatetime;
    this.textViewNoticeText = textViewNoticeText;
    this.textViewTitle = textViewTitle;
    this.textViewUseEndDatetime = textViewUseEndDatetime;
    this.textViewUseEndDatetimeBarcode = textViewUseEndDatetimeBarcode;
    this.textViewUseEndDatetimeText = textViewUseEndDatetimeText;
    this.textViewWithoutBarcode = textViewWithoutBarcode;
    this.viewCouponImageRightDivider = viewCouponImageRightDivider;
    this.viewOverlay = viewOverlay;
    this.viewWithoutBarcodeUpperDivider = viewWithoutBarcodeUpperDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView that bind received, so callers get the outermost view of the
    // layout.
    return rootView;
  }

  @NonNull
  public static ViewCouponListDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no container LayoutParams and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponListDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachToRoot is always false, so the addView below is
    // the only place the view is attached.
    View root = inflater.inflate(R.layout.view_coupon_list_detail_item, parent, false);
    if (attachToParent) {
      // Runs only when the caller asks to attach, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponListDetailItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // The 28 lookups stop at the first miss and report it. For example, if text_view_title (21st)
    // and view_overlay (27th) are both absent, the block breaks at the 21st with id set to
    // text_view_title, and view_overlay is never checked.
    missingId: {
      id = R.id.button_barcode;
      // The generic lookup takes its expected class from this variable's type. A view with this id
      // but a different class throws ClassCastException rather than breaking out to the missing-id
      // report.
      MaterialButton buttonBarcode = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarcode == null) {
        break missingId;
      }

      id = R.id.button_upper_divider;
      View buttonUpperDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpperDivider == null) {
        break missingId;
      }

      id = R.id.button_use;
      MaterialButton buttonUse = ViewBindings.findChildViewById(rootView, id);
      if (buttonUse == null) {
        break missingId;
      }

      id = R.id.checkbox_favorite;
      CheckBox checkboxFavorite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavorite == null) {
        break missingId;
      }

      id = R.id.checkbox_favorite_wrapper;
      FrameLayout checkboxFavoriteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavoriteWrapper == null) {
        break missingId;
      }

      id = R.id.constraint;
      // Found by id like any other child, distinct from the CardView root that is cast at the end
      // of the block.
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.container_available;
      LinearLayout containerAvailable = ViewBindings.findChildViewById(rootView, id);
      if (containerAvailable == null) {
        break missingId;
      }

      id = R.id.container_barcode;
      LinearLayout containerBarcode = ViewBindings.findChildViewById(rootView, id);
      if (containerBarcode == null) {
        break missingId;
      }

      id = R.id.container_barcode_upper_divider;
      View containerBarcodeUpperDivider = ViewBindings.findChildViewById(rootView, id);
      if (containerBarcodeUpperDivider == null) {
        break missingId;
      }

      id = R.id.container_use_end_datetime;
      LinearLayout containerUseEndDatetime = ViewBindings.findChildViewById(rootView, id);
      if (containerUseEndDatetime == null) {
        break missingId;
      }

      id = R.id.container_use_end_datetime_upper_divider;
      View containerUseEndDatetimeUpperDivider = ViewBindings.findChildViewById(rootView, id);
      if (containerUseEndDatetimeUpperDivider == null) {
        break missingId;
      }

      id = R.id.coupon_list_detail_item_expired;
      AppCompatTextView couponListDetailItemExpired = ViewBindings.findChildViewById(rootView, id);
      if (couponListDetailItemExpired == null) {
        break missingId;
      }

      id = R.id.guid_vertical_center;
      Guideline guidVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidVerticalCenter == null) {
        break missingId;
      }

      id = R.id.image_view_barcode;
      ImageView imageViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBarcode == null) {
        break missingId;
      }

      id = R.id.image_view_coupon;
      ImageView imageViewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoupon == null) {
        break missingId;
      }

      id = R.id.image_view_coupon_overlay_prize;
      ImageView imageViewCouponOverlayPrize = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCouponOverlayPrize == null) {
        break missingId;
      }

      id = R.id.image_view_overlay;
      ImageView imageViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOverlay == null) {
        break missingId;
      }

      id = R.id.text_view_barcode;
      TextView textViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewBarcode == null) {
        break missingId;
      }

      id = R.id.text_view_end_datetime;
      TextView textViewEndDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndDatetime == null) {
        break missingId;
      }

      id = R.id.text_view_notice_text;
      TextView textViewNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoticeText == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_use_end_datetime;
      TextView textViewUseEndDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewUseEndDatetime == null) {
        break missingId;
      }

      id = R.id.text_view_use_end_datetime_barcode;
      TextView textViewUseEndDatetimeBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewUseEndDatetimeBarcode == null) {
        break missingId;
      }

      id = R.id.text_view_use_end_datetime_text;
      TextView textViewUseEndDatetimeText = ViewBindings.findChildViewById(rootView, id);
      if (textViewUseEndDatetimeText == null) {
        break missingId;
      }

      id = R.id.text_view_without_barcode;
      TextView textViewWithoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewWithoutBarcode == null) {
        break missingId;
      }

      id = R.id.view_coupon_image_right_divider;
      View viewCouponImageRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponImageRightDivider == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      FrameLayout viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      id = R.id.view_without_barcode_upper_divider;
      View viewWithoutBarcodeUpperDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewWithoutBarcodeUpperDivider == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. The argument order must mirror the
      // constructor's parameter list exactly. The cast throws ClassCastException if the layout's
      // root is not a CardView.
      return new ViewCouponListDetailItemBinding((CardView) rootView, buttonBarcode,
          buttonUpperDivider, buttonUse, checkboxFavorite, checkboxFavoriteWrapper, constraint,
          containerAvailable, containerBarcode, containerBarcodeUpperDivider,
          containerUseEndDatetime, containerUseEndDatetimeUpperDivider, couponListDetailItemExpired,
          guidVerticalCenter, imageViewBarcode, imageViewCoupon, imageViewCouponOverlayPrize,
          imageViewOverlay, textViewBarcode, textViewEndDatetime, textViewNoticeText, textViewTitle,
          textViewUseEndDatetime, textViewUseEndDatetimeBarcode, textViewUseEndDatetimeText,
          textViewWithoutBarcode, viewCouponImageRightDivider, viewOverlay,
          viewWithoutBarcodeUpperDivider);
    }
    // getResourceName turns the last id tried into its package:type/entry name so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
