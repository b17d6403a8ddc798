/*
 * Binds the item_history_name_buy layout, whose root is a RelativeLayout holding two text views.
 * inflate creates the tree, attaches it to the parent only on request, and hands it to bind. bind
 * requires both children, tv_item_am_tax first and then tv_item_name, and throws naming whichever
 * one it finds missing first.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

/**
 * [Summary]
 * ItemHistoryNameBuy用のViewBindingの実装クラスです.
 */
public final class ItemHistoryNameBuyBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Its type is RelativeLayout, so bind fails with ClassCastException on
   * a root of any other type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemAmTax;

  @NonNull
  public final TextView tvItemName;

  private ItemHistoryNameBuyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemAmTax, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.tvItemAmTax = tvItemAmTax;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryNameBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryNameBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params here; attaching is done afterwards and only
    // if attachToParent is set.
    View root = inflater.inflate(R.layout.item_history_name_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryNameBuyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    missingId: {
      id = R.id.tv_item_am_tax;
      TextView tvItemAmTax = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAmTax == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Returned only when both text views exist.
      return new ItemHistoryNameBuyBinding((RelativeLayout) rootView, tvItemAmTax, tvItemName);
    }
    // Reports the first missing id by name; if both views are absent, only tv_item_am_tax is
    // named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
