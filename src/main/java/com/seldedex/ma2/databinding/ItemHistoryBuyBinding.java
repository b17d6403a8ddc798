/*
 * Binds the item_history_buy layout, holding its root ConstraintLayout and eleven child views:
 * image, text and recycler views, an inner ConstraintLayout and several plain Views. inflate
 * builds the view tree without attaching it, attaches it only on request, and passes it to bind.
 * bind checks the children one by one in declaration order and throws at the first one the tree
 * lacks, so a binding never holds a null field. Callers reach the children through the public
 * final fields and the whole item through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

/**
 * [Summary]
 * ItemHistoryBuy用のViewBindingの実装クラスです.
 */
public final class ItemHistoryBuyBinding implements ViewBinding {
  /**
   * Outer ConstraintLayout of the item, distinct from llLayoutExpand, which is a nested
   * ConstraintLayout looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpandList;

  @NonNull
  public final ConstraintLayout llLayoutExpand;

  /**
   * Typed only as View because just its base View behaviour is exposed; the same holds for view5,
   * view6 and view7.
   */
  @NonNull
  public final View llViewBreak;

  /**
   * Two separate RecyclerViews, rv_list_item and rv_list_item_name, each found under its own id.
   * Callers must give each one its own adapter and layout manager, which this class does not set.
   */
  @NonNull
  public final RecyclerView rvListItem;

  @NonNull
  public final RecyclerView rvListItemName;

  @NonNull
  public final TextView tvExpandList;

  @NonNull
  public final TextView tvHistoryDate;

  @NonNull
  public final TextView tvHistoryNameStore;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found in the
   * tree.
   */
  private ItemHistoryBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExpandList, @NonNull ConstraintLayout llLayoutExpand,
      @NonNull View llViewBreak, @NonNull RecyclerView rvListItem,
      @NonNull RecyclerView rvListItemName, @NonNull TextView tvExpandList,
      @NonNull TextView tvHistoryDate, @NonNull TextView tvHistoryNameStore, @NonNull View view5,
      @NonNull View view6, @NonNull View view7) {
    this.rootView = rootView;
    this.ivExpandList = ivExpandList;
    this.llLayoutExpand = llLayoutExpand;
    this.llViewBreak = llViewBreak;
    this.rvListItem = rvListItem;
    this.rvListItemName = rvListItemName;
    this.tvExpandList = tvExpandList;
    this.tvHistoryDate = tvHistoryDate;
    this.tvHistoryNameStore = tvHistoryNameStore;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the item's own root rather than the
    // parent. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_history_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBuyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // Each lookup overwrites id before searching, so when a break leaves the block, id names
    // exactly the view that was absent. For example, if ll_view_break is missing, the first two
    // lookups pass, the third breaks, and the message names ll_view_break.
    missingId: {
      id = R.id.iv_expand_list;
      ImageView ivExpandList = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandList == null) {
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

      id = R.id.rv_list_item;
      RecyclerView rvListItem = ViewBindings.findChildViewById(rootView, id);
      if (rvListItem == null) {
        break missingId;
      }

      id = R.id.rv_list_item_name;
      RecyclerView rvListItemName = ViewBindings.findChildViewById(rootView, id);
      if (rvListItemName == null) {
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

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // fails here with ClassCastException even though every child was found.
      return new ItemHistoryBuyBinding((ConstraintLayout) rootView, ivExpandList, llLayoutExpand,
          llViewBreak, rvListItem, rvListItemName, tvExpandList, tvHistoryDate, tvHistoryNameStore,
          view5, view6, view7);
    }
    // getResourceName gives the readable name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
