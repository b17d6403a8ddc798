/*
 * Holds typed references to the eight child views of the view_coupon_grid_item layout, whose root
 * is a CardView: a favorite checkbox, three images, two text views, a divider and an overlay
 * frame. Instances come only from bind, reached directly or through either inflate overload. bind
 * checks all eight ids before constructing, so no field is ever null on a returned binding.
 */
package com.seldedex.ma2.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.coupon.R;

public final class ViewCouponGridItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is final and set once by the private constructor, so a binding stays tied to
   * the views found when bind ran.
   */
  @NonNull
  public final CheckBox checkboxFavorite;

  @NonNull
  public final ImageView imageViewCoupon;

  @NonNull
  public final ImageView imageViewCouponOverlayPrize;

  @NonNull
  public final ImageView imageViewOverlay;

  @NonNull
  public final TextView textViewEndDatetime;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Held as a plain View, so whatever view class carries this id passes the lookup; only View
   * methods are available on it.
   */
  @NonNull
  public final View viewImageDivider;

  @NonNull
  public final FrameLayout viewOverlay;

  private ViewCouponGridItemBinding(@NonNull CardView rootView,
      @NonNull CheckBox checkboxFavorite, @NonNull ImageView imageViewCoupon,
      @NonNull ImageView imageViewCouponOverlayPrize, @NonNull ImageView imageViewOverlay,
      @NonNull TextView textViewEndDatetime, @NonNull TextView textViewTitle,
      @NonNull View viewImageDivider, @NonNull FrameLayout viewOverlay) {
    this.rootView = rootView;
    this.checkboxFavorite = checkboxFavorite;
    this.imageViewCoupon = imageViewCoupon;
    this.imageViewCouponOverlayPrize = imageViewCouponOverlayPrize;
    this.imageViewOverlay = imageViewOverlay;
    this.textViewEndDatetime = textViewEndDatetime;
    this.textViewTitle = textViewTitle;
    this.viewImageDivider = viewImageDivider;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for LayoutParams only; attachToRoot stays false so attaching happens
    // solely through the addView below.
    View root = inflater.inflate(R.layout.view_coupon_grid_item, parent, false);
    if (attachToParent) {
      // Reached only when the caller asks to attach, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Eight lookups run in the order written and stop at the first miss. For example, with
    // image_view_overlay (fourth) and view_overlay (eighth) both absent, only image_view_overlay
    // is reported.
    missingId: {
      id = R.id.checkbox_favorite;
      // The expected class comes from this variable's type. A view with the right id but a
      // different class throws ClassCastException here instead of breaking out.
      CheckBox checkboxFavorite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavorite == null) {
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

      id = R.id.text_view_end_datetime;
      TextView textViewEndDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndDatetime == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_image_divider;
      View viewImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewImageDivider == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      FrameLayout viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. textViewEndDatetime and textViewTitle
      // share a type, so swapping them would compile but bind the wrong views. The cast throws
      // ClassCastException if the root is not a CardView.
      return new ViewCouponGridItemBinding((CardView) rootView, checkboxFavorite, imageViewCoupon,
          imageViewCouponOverlayPrize, imageViewOverlay, textViewEndDatetime, textViewTitle,
          viewImageDivider, viewOverlay);
    }
    // Converts the last id tried into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
