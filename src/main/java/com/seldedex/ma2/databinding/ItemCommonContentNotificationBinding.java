/*
 * Gives typed access to the views of one item_common_content_notification row. inflate builds the
 * tree and passes its root to bind. bind first takes the root itself as itemCommentContentItem,
 * then looks up the remaining eight views in a fixed order and stops at the first that is missing.
 * The private constructor runs only when every lookup succeeds, so each public field is non-null
 * for the life of the binding.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class ItemCommonContentNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes made through either field affect
   * the one root view.
   */
  @NonNull
  public final ConstraintLayout itemCommentContentItem;

  @NonNull
  public final ImageView ivCommonContentItemImage;

  @NonNull
  public final ImageView ivCommonContentItemIsFavorite;

  @NonNull
  public final LinearLayout lnCommonContentDateTime;

  @NonNull
  public final MaterialCardView mcvCommonContentItemImage;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitleCommonContentDateTime;

  @NonNull
  public final TextView tvTitleCommonContentItem;

  /**
   * Typed only as View, so any view class carrying this id satisfies bind; a caller needing a
   * subtype must cast it itself.
   */
  @NonNull
  public final View view7;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ItemCommonContentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCommentContentItem,
      @NonNull ImageView ivCommonContentItemImage,
      @NonNull ImageView ivCommonContentItemIsFavorite,
      @NonNull LinearLayout lnCommonContentDateTime,
      @NonNull MaterialCardView mcvCommonContentItemImage, @NonNull TextView tvStatus,
      @NonNull TextView tvTitleCommonContentDateTime,
      @NonNull TextView tvTitleCommonContentItem, @NonNull View view7) {
    this.rootView = rootView;
    this.itemCommentContentItem = itemCommentContentItem;
    this.ivCommonContentItemImage = ivCommonContentItemImage;
    this.ivCommonContentItemIsFavorite = ivCommonContentItemIsFavorite;
    this.lnCommonContentDateTime = lnCommonContentDateTime;
    this.mcvCommonContentItemImage = mcvCommonContentItemImage;
    this.tvStatus = tvStatus;
    this.tvTitleCommonContentDateTime = tvTitleCommonContentDateTime;
    this.tvTitleCommonContentItem = tvTitleCommonContentItem;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonContentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without parent layout params; whatever container shows it must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonContentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because an attaching inflate would return parent instead of the row root.
    // parent still supplies layout params, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_common_content_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonContentNotificationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // Taken before any lookup and without a null check, because the root is the argument itself.
      // If the layout root is some other type, the cast throws ClassCastException before any id is
      // tested.
      ConstraintLayout itemCommentContentItem = (ConstraintLayout) rootView;

      id = R.id.iv_common_content_item_image;
      ImageView ivCommonContentItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonContentItemImage == null) {
        break missingId;
      }

      id = R.id.iv_common_content_item_is_favorite;
      ImageView ivCommonContentItemIsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonContentItemIsFavorite == null) {
        break missingId;
      }

      id = R.id.ln_common_content_date_time;
      LinearLayout lnCommonContentDateTime = ViewBindings.findChildViewById(rootView, id);
      if (lnCommonContentDateTime == null) {
        break missingId;
      }

      // The card is looked up separately from the image at iv_common_content_item_image; each
      // needs its own id inside the root, or bind throws for whichever comes first in this order.
      id = R.id.mcv_common_content_item_image;
      MaterialCardView mcvCommonContentItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mcvCommonContentItemImage == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_common_content_date_time;
      TextView tvTitleCommonContentDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCommonContentDateTime == null) {
        break missingId;
      }

      // Lookups stop at the first failure. For example, if this title and view7 are both missing,
      // the error names tv_title_common_content_item.
      id = R.id.tv_title_common_content_item;
      TextView tvTitleCommonContentItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCommonContentItem == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // rootView and itemCommentContentItem receive the same object, so both fields alias the
      // root.
      return new ItemCommonContentNotificationBinding((ConstraintLayout) rootView,
          itemCommentContentItem, ivCommonContentItemImage, ivCommonContentItemIsFavorite,
          lnCommonContentDateTime, mcvCommonContentItemImage, tvStatus,
          tvTitleCommonContentDateTime, tvTitleCommonContentItem, view7);
    }
    // getResourceName turns the last id assigned before the break into its package:type/entry
    // name. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
