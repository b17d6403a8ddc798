/*
 * Declares the data-binding view holder for the item_item_buy_history layout: five views and one
 * bindable variable holding an ItemlistHistoryDetail. The class is abstract; a concrete subclass
 * supplies setItemBuy and the binding logic. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldedex.ma2.R;
import com.seldedex.ma2.api.model.model.ItemlistHistoryDetail;

public abstract class ItemItemBuyHistoryBinding extends ViewDataBinding {
  /**
   * Views are passed in by the subclass constructor from the views mapped out of the inflated
   * tree, then kept final.
   */
  @NonNull
  public final ImageView ivProductHistoryBuy;

  @NonNull
  public final ConstraintLayout llItemHistoryBuyItem;

  @NonNull
  public final TextView tvBuyCode;

  @NonNull
  public final TextView tvSizeColorItem;

  @NonNull
  public final TextView tvTitleItemBuyHistoryProduct;

  /**
   * Current item for the layout, marked Bindable so it can take part in change notification.
   * getItemBuy returns it, and it is null until setItemBuy is called.
   */
  @Bindable
  protected ItemlistHistoryDetail mItemBuy;

  protected ItemItemBuyHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProductHistoryBuy, ConstraintLayout llItemHistoryBuyItem, TextView tvBuyCode,
      TextView tvSizeColorItem, TextView tvTitleItemBuyHistoryProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProductHistoryBuy = ivProductHistoryBuy;
    this.llItemHistoryBuyItem = llItemHistoryBuyItem;
    this.tvBuyCode = tvBuyCode;
    this.tvSizeColorItem = tvSizeColorItem;
    this.tvTitleItemBuyHistoryProduct = tvTitleItemBuyHistoryProduct;
  }

  /**
   * Left to the subclass, which decides whether setting a value schedules a rebind.
   */
  public abstract void setItemBuy(@Nullable ItemlistHistoryDetail itemBuy);

  @Nullable
  public ItemlistHistoryDetail getItemBuy() {
    return mItemBuy;
  }

  @NonNull
  public static ItemItemBuyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemItemBuyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The library inflates item_item_buy_history and returns the binding tied to it. A layout
    // registered with a different binding class would make the generic cast fail.
    return ViewDataBinding.<ItemItemBuyHistoryBinding>inflateInternal(inflater, R.layout.item_item_buy_history, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ItemItemBuyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemItemBuyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Same path with a null parent and no attaching, so the caller adds the root to a container
    // itself.
    return ViewDataBinding.<ItemItemBuyHistoryBinding>inflateInternal(inflater, R.layout.item_item_buy_history, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemItemBuyHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemItemBuyHistoryBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The library checks that the view was inflated from item_item_buy_history before returning a
    // binding for it. A binding already linked to the view can be returned instead of a new one.
    return (ItemItemBuyHistoryBinding)bind(_bindingComponent, view, R.layout.item_item_buy_history);
  }
}
