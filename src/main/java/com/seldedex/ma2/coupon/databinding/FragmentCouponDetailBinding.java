/*
 * Binds the fragment_coupon_detail layout to twenty-nine typed child views plus its LinearLayout
 * root, among them a toolbar, image views, text views, a favorite checkbox, two buttons and a
 * loading view. inflate turns the layout into a view tree and hands its root to bind. bind
 * resolves each id beneath that root in a fixed order and either builds the binding through the
 * private constructor or throws on the first id it cannot find. Every public field is final and
 * assigned once, so a binding stays tied to the one view tree it was built from.
 */
package com.seldedex.ma2.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.coupon.R;
import com.seldedex.ma2.view.NautilusLoadingView;

public final class FragmentCouponDetailBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout only after every lookup succeeds, so the
   * layout must keep a LinearLayout as its top element or bind throws ClassCastException at the
   * very end.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's declared type is also the cast applied to the lookup result in bind, so changing
   * a widget's class in the layout means changing the type here as well.
   */
  @NonNull
  public final LinearLayoutCompat aboveTitle;

  @NonNull
  public final MaterialButton buttonCouponCode;

  @NonNull
  public final MaterialButton buttonUse;

  @NonNull
  public final CheckBox checkboxFavorite;

  /**
   * A descendant of the root, not the root itself: bind finds it through a child lookup, while the
   * root is cast to LinearLayout.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final LinearLayout containerBarcode;

  @NonNull
  public final FrameLayout containerUse;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with this id must be an
   * AppCompatTextView or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView couponDetailExpired;

  @NonNull
  public final LinearLayoutCompat fragmentCouponDetailCouponCode;

  @NonNull
  public final LinearLayoutCompat fragmentCouponDetailNotice;

  /**
   * Typed as plain View, so a widget of any class with this id binds here; only its presence is
   * checked.
   */
  @NonNull
  public final View fragmentCouponDetailNoticeHr;

  @NonNull
  public final TextView fragmentCouponDetailNoticeTitle;

  @NonNull
  public final ImageView imageViewBarcode;

  @NonNull
  public final ImageView imageViewCoupon;

  @NonNull
  public final ImageView imageViewCouponOverlayPrize;

  @NonNull
  public final ImageView imageViewOverlay;

  @NonNull
  public final NautilusLoadingView loadingView;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textViewBarcode;

  @NonNull
  public final TextView textViewCouponText;

  @NonNull
  public final TextView textViewCouponUsableText;

  @NonNull
  public final TextView textViewEndDatetime;

  @NonNull
  public final TextView textViewEndDatetimeBarcode;

  @NonNull
  public final TextView textViewNoticeText;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Like fragmentCouponDetailNoticeHr, typed as plain View, so only the presence of the id is
   * checked.
   */
  @NonNull
  public final View viewBarcodeShadow;

  @NonNull
  public final FrameLayout viewCouponOverlayPrize;

  @NonNull
  public final FrameLayout viewOverlay;

  /**
   * Private, so instances come only from bind after every view was found. Arguments are stored
   * positionally, so the call in bind must list them in this same order; two views of one type
   * swapped in that call would still compile but fill the wrong fields.
   */
  private FragmentCouponDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat aboveTitle, @NonNull MaterialButton buttonCouponCode,
      @NonNull MaterialButton buttonUse, @NonNull CheckBox checkboxFavorite,
      @NonNull ConstraintLayout constraint, @NonNull LinearLayout containerBarcode,
      @NonNull FrameLayout containerUse, @NonNull AppCompatTextView couponDetailExpired,
      @NonNull LinearLayoutCompat fragmentCouponDetailCouponCode,
      @NonNull LinearLayoutCompat fragmentCouponDetailNotice,
      @NonNull View fragmentCouponDetailNoticeHr,
      @NonNull TextView fragmentCouponDetailNoticeTitle, @NonNull ImageView imageViewBarcode,
      @NonNull ImageView imageViewCoupon, @NonNull ImageView imageViewCouponOverlayPrize,
      @NonNull ImageView imageViewOverlay, @NonNull NautilusLoadingView loadingView,
      @NonNull ScrollView scroll, @NonNull TextView textViewBarcode,
      @NonNull TextView textViewCouponText, @NonNull TextView textViewCouponUsableText,
      @NonNull TextView textViewEndDatetime, @NonNull TextView textViewEndDatetimeBarcode,
      @NonNull TextView textViewNoticeText, @NonNull TextView textViewTitle,
      @NonNull MaterialToolbar toolbar, @NonNull View viewBarcodeShadow,
      @NonNull FrameLayout viewCouponOverlayPrize, @NonNull FrameLayout viewOverlay) {
    this.rootView = rootView;
    this.aboveTitle = aboveTitle;
    this.buttonCouponCode = buttonCouponCode;
    this.buttonUse = buttonUse;
    this.checkboxFavorite = checkboxFavorite;
    this.constraint = constraint;
    this.containerBarcode = containerBarcode;
    this.containerUse = containerUse;
    this.couponDetailExpired = couponDetailExpired;
    this.fragmentCouponDetailCouponCode = fragmentCouponDetailCouponCode;
    this.fragmentCouponDetailNotice = fragmentCouponDetailNotice;
    this.fragmentCouponDetailNoticeHr = fragmentCouponDetailNoticeHr;
    this.fragmentCouponDetailNoticeTitle = fragmentCouponDetailNoticeTitle;
    this.imageViewBarcode = imageViewBarcode;
    this.imageViewCoupon = imageViewCoupon;
    this.imageViewCouponOverlayPrize = imageViewCouponOverlayPrize;
    this.imageViewOverlay = imageViewOverlay;
    this.loadingView = loadingView;
    this.scroll = scroll;
    this.textViewBarcode = textViewBarcode;
    this.textViewCouponText = textViewCouponText;
    this.textViewCouponUsableText = textViewCouponUsableText;
    this.textViewEndDatetime = textViewEndDatetime;
    this.textViewEndDatetimeBarcode = textViewEndDatetimeBarcode;
    this.textViewNoticeText = textViewNoticeText;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewBarcodeShadow = viewBarcodeShadow;
    this.viewCouponOverlayPrize = viewCouponOverlayPrize;
    this.viewOverlay = viewOverlay;
  }

  /**
   * Returns the exact view bind was given, not the parent passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: the root gets no layout params from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so it returns the layout's own root; when
    // attaching, that root is added afterwards, and bind still receives the root rather than the
    // parent. With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is declared outside the labeled block so the
    // failure path after it can name the exact view that was missing.
    int id;
    // Lookups run in order, and the first null breaks out of the block, skipping every later
    // lookup and the constructor call.
    missingId: {
      id = R.id.above_title;
      // findChildViewById searches the root's descendants, and its generic result is cast to the
      // declared local type, so a view with the right id but the wrong class throws
      // ClassCastException instead of breaking out.
      LinearLayoutCompat aboveTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboveTitle == null) {
        break missingId;
      }

      id = R.id.button_coupon_code;
      MaterialButton buttonCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCouponCode == null) {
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

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.container_barcode;
      LinearLayout containerBarcode = ViewBindings.findChildViewById(rootView, id);
      if (containerBarcode == null) {
        break missingId;
      }

      id = R.id.container_use;
      FrameLayout containerUse = ViewBindings.findChildViewById(rootView, id);
      if (containerUse == null) {
        break missingId;
      }

      id = R.id.coupon_detail_expired;
      AppCompatTextView couponDetailExpired = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailExpired == null) {
        break missingId;
      }

      id = R.id.fragment_coupon_detail_coupon_code;
      LinearLayoutCompat fragmentCouponDetailCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCouponDetailCouponCode == null) {
        break missingId;
      }

      id = R.id.fragment_coupon_detail_notice;
      LinearLayoutCompat fragmentCouponDetailNotice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCouponDetailNotice == null) {
        break missingId;
      }

      id = R.id.fragment_coupon_detail_notice_hr;
      View fragmentCouponDetailNoticeHr = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCouponDetailNoticeHr == null) {
        break missingId;
      }

      id = R.id.fragment_coupon_detail_notice_title;
      TextView fragmentCouponDetailNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCouponDetailNoticeTitle == null) {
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

      // The position of each lookup in this sequence matters only for which missing id is reported
      // when several are absent.
      id = R.id.loading_view;
      NautilusLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_view_barcode;
      TextView textViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewBarcode == null) {
        break missingId;
      }

      id = R.id.text_view_coupon_text;
      TextView textViewCouponText = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponText == null) {
        break missingId;
      }

      id = R.id.text_view_coupon_usable_text;
      TextView textViewCouponUsableText = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponUsableText == null) {
        break missingId;
      }

      id = R.id.text_view_end_datetime;
      TextView textViewEndDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndDatetime == null) {
        break missingId;
      }

      id = R.id.text_view_end_datetime_barcode;
      TextView textViewEndDatetimeBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndDatetimeBarcode == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_barcode_shadow;
      View viewBarcodeShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBarcodeShadow == null) {
        break missingId;
      }

      id = R.id.view_coupon_overlay_prize;
      FrameLayout viewCouponOverlayPrize = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponOverlayPrize == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      FrameLayout viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned non-null; the root cast to LinearLayout
      // happens here, last.
      return new FragmentCouponDetailBinding((LinearLayout) rootView, aboveTitle, buttonCouponCode,
          buttonUse, checkboxFavorite, constraint, containerBarcode, containerUse,
          couponDetailExpired, fragmentCouponDetailCouponCode, fragmentCouponDetailNotice,
          fragmentCouponDetailNoticeHr, fragmentCouponDetailNoticeTitle, imageViewBarcode,
          imageViewCoupon, imageViewCouponOverlayPrize, imageViewOverlay, loadingView, scroll,
          textViewBarcode, textViewCouponText, textViewCouponUsableText, textViewEndDatetime,
          textViewEndDatetimeBarcode, textViewNoticeText, textViewTitle, toolbar, viewBarcodeShadow,
          viewCouponOverlayPrize, viewOverlay);
    }
    // Example: if above_title and button_coupon_code exist but button_use does not, id still holds
    // R.id.button_use, getResourceName gives its full name in the form package:id/button_use, and
    // the message is "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
