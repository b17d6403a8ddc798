/*
 * Holds typed references to the eleven named child views of the coupon list item layout, whose
 * root is a CardView, so a caller can reach each one without its own id lookups. Both inflate
 * overloads inflate view_coupon_list_item and pass the resulting root to bind. bind finds every
 * child in a fixed order, and only then does the private constructor store them. If any child
 * cannot be found, bind throws a NullPointerException naming the first missing id, so every
 * returned instance has all its fields non-null.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.coupon.R;

public final class ViewCouponListItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed as CardView because bind casts the
   * layout root to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat cellFooter;

  @NonNull
  public final CheckBox checkboxFavorite;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final FrameLayout containerTitle;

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

  @NonNull
  public final View viewImageDivider;

  @NonNull
  public final FrameLayout viewOverlay;

  /**
   * Private, so the only way to get an instance is bind, which calls this after every lookup has
   * succeeded.
   */
  private ViewCouponListItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat cellFooter, @NonNull CheckBox checkboxFavorite,
      @NonNull ConstraintLayout constraint, @NonNull FrameLayout containerTitle,
      @NonNull ImageView imageViewCoupon, @NonNull ImageView imageViewCouponOverlayPrize,
      @NonNull ImageView imageViewOverlay, @NonNull TextView textViewEndDatetime,
      @NonNull TextView textViewTitle, @NonNull View viewImageDivider,
      @NonNull FrameLayout viewOverlay) {
    this.rootView = rootView;
    this.cellFooter = cellFooter;
    this.checkboxFavorite = checkboxFavorite;
    this.constraint = constraint;
    this.containerTitle = containerTitle;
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

  /**
   * Passes a null parent, so the inflated root gets no parent-based layout params and stays
   * detached until the caller adds getRoot() to a container.
   */
  @NonNull
  public static ViewCouponListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. attachToRoot is
    // false so inflate returns the layout root itself rather than the parent, and the layout root
    // is the view bind expects.
    View root = inflater.inflate(R.layout.view_coupon_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView, not rootView itself; a rootView that is not a
   * ViewGroup fails on the first lookup, with cell_footer named in the message.
   */
  @NonNull
  public static ViewCouponListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cell_footer;
      LinearLayoutCompat cellFooter = ViewBindings.findChildViewById(rootView, id);
      if (cellFooter == null) {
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

      id = R.id.container_title;
      FrameLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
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

      // Reached only when all eleven lookups found a view; the cast requires the given root to be
      // a CardView and otherwise throws ClassCastException.
      return new ViewCouponListItemBinding((CardView) rootView, cellFooter, checkboxFavorite,
          constraint, containerTitle, imageViewCoupon, imageViewCouponOverlayPrize, imageViewOverlay,
          textViewEndDatetime, textViewTitle, viewImageDivider, viewOverlay);
    }
    // getResourceName returns the package-qualified name of the failed id, for example
    // <package>:id/checkbox_favorite when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first failure in lookup order is reported: if text_view_title and view_overlay were
    // both absent, the message names text_view_title alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
