/*
 * Gives typed access to the header text and the nested RecyclerView of the hamburger menu item
 * layout. inflate creates the layout and hands its root to bind. bind looks up both children by
 * id, requires the root to be a LinearLayout, and throws an exception naming the first id it
 * cannot find.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemMenuHambergerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSubItemMenu;

  @NonNull
  public final TextView tvHeaderMenu;

  private ItemMenuHambergerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSubItemMenu, @NonNull TextView tvHeaderMenu) {
    this.rootView = rootView;
    this.rvSubItemMenu = rvSubItemMenu;
    this.tvHeaderMenu = tvHeaderMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuHambergerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuHambergerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_hamberger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuHambergerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // The lookups run in a fixed order, so if both views are absent the message names
    // rv_sub_item_menu, the first one checked.
    missingId: {
      id = R.id.rv_sub_item_menu;
      RecyclerView rvSubItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvSubItemMenu == null) {
        break missingId;
      }

      id = R.id.tv_header_menu;
      TextView tvHeaderMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderMenu == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout raises
      // a ClassCastException rather than the missing-view error.
      return new ItemMenuHambergerBinding((LinearLayout) rootView, rvSubItemMenu, tvHeaderMenu);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
