/*
 * Builds a view binding for the item_seleton layout, holding the root ConstraintLayout and
 * fourteen views looked up among its children. inflate inflates the layout without attaching it,
 * adds it to the parent only when asked, and hands it to bind. bind resolves each id in a fixed
 * order, and the first missing one ends in a NullPointerException naming that id. Only a complete
 * set reaches the private constructor.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemSeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like the other views, so this is a separate child layout, not the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivExpandList;

  @NonNull
  public final ImageView ivProductHistoryBuy;

  @NonNull
  public final ConstraintLayout llLayoutExpand;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; the same holds
   * for view10, view5 and view6.
   */
  @NonNull
  public final View llViewBreak;

  @NonNull
  public final TextView tvBuyCode;

  @NonNull
  public final TextView tvExpandList;

  @NonNull
  public final TextView tvHistoryDate;

  @NonNull
  public final TextView tvHistoryNameStore;

  @NonNull
  public final TextView tvSizeColorItem;

  @NonNull
  public final TextView tvTitleItemBuyHistoryProduct;

  @NonNull
  public final View view10;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Reached only from bind after all fourteen lookups succeed, so every field is non-null.
   */
  private ItemSeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivExpandList,
      @NonNull ImageView ivProductHistoryBuy, @NonNull ConstraintLayout llLayoutExpand,
      @NonNull View llViewBreak, @NonNull TextView tvBuyCode, @NonNull TextView tvExpandList,
      @NonNull TextView tvHistoryDate, @NonNull TextView tvHistoryNameStore,
      @NonNull TextView tvSizeColorItem, @NonNull TextView tvTitleItemBuyHistoryProduct,
      @NonNull View view10, @NonNull View view5, @NonNull View view6) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivExpandList = ivExpandList;
    this.ivProductHistoryBuy = ivProductHistoryBuy;
    this.llLayoutExpand = llLayoutExpand;
    this.llViewBreak = llViewBreak;
    this.tvBuyCode = tvBuyCode;
    this.tvExpandList = tvExpandList;
    this.tvHistoryDate = tvHistoryDate;
    this.tvHistoryNameStore = tvHistoryNameStore;
    this.tvSizeColorItem = tvSizeColorItem;
    this.tvTitleItemBuyHistoryProduct = tvTitleItemBuyHistoryProduct;
    this.view10 = view10;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added with addView afterwards.
    // parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_seleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeletonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, and control falls through to the error path with
    // id still set to the failing id.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_expand_list;
      ImageView ivExpandList = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandList == null) {
        break missingId;
      }

      id = R.id.iv_product_history_buy;
      ImageView ivProductHistoryBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivProductHistoryBuy == null) {
        break missingId;
      }

      id = R.id.ll_layout_expand;
      ConstraintLayout llLayoutExpand = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutExpand == null) {
        break missingId;
      }

      id = R.id.ll_view_break;
      View llViewBreak = ViewBindings.findChildViewById(rootView, id);
      if (llViewBreak == null) {
        break missingId;
      }

      id = R.id.tv_buy_code;
      TextView tvBuyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCode == null) {
        break missingId;
      }

      id = R.id.tv_expand_list;
      TextView tvExpandList = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandList == null) {
        break missingId;
      }

      id = R.id.tv_history_date;
      TextView tvHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDate == null) {
        break missingId;
      }

      id = R.id.tv_history_name_store;
      TextView tvHistoryNameStore = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryNameStore == null) {
        break missingId;
      }

      id = R.id.tv_size_color_item;
      TextView tvSizeColorItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeColorItem == null) {
        break missingId;
      }

      id = R.id.tv_title_item_buy_history_product;
      TextView tvTitleItemBuyHistoryProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemBuyHistoryProduct == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The root itself is passed as rootView; unlike the item_recommend binding, no field here
      // aliases it.
      return new ItemSeletonBinding((ConstraintLayout) rootView, constraintLayout, ivExpandList,
          ivProductHistoryBuy, llLayoutExpand, llViewBreak, tvBuyCode, tvExpandList, tvHistoryDate,
          tvHistoryNameStore, tvSizeColorItem, tvTitleItemBuyHistoryProduct, view10, view5, view6);
    }
    // For example, if view5 were the only missing view, the first twelve lookups would pass and
    // the message would name id/view5; view6 would never be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
