/*
 * Gives typed access to five views of the shop_search_bar layout: an input layout with its edit
 * field, an end-icon button, and a filter frame with its icon button. Unlike the usual pattern,
 * the layout's views are inflated straight into a caller-supplied parent. That parent then serves
 * as the binding's root, so there is no inflate overload that works without one. bind searches the
 * given view for each child by ID in order and throws, naming the first one it cannot find.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

public final class ShopSearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputLayout shopSearchBarEditor;

  @NonNull
  public final AppCompatImageButton shopSearchBarEditorEndIcon;

  @NonNull
  public final TextInputEditText shopSearchBarEditorInput;

  @NonNull
  public final FrameLayout shopSearchBarFilter;

  @NonNull
  public final AppCompatImageButton shopSearchBarFilterIcon;

  private ShopSearchBarBinding(@NonNull View rootView,
      @NonNull TextInputLayout shopSearchBarEditor,
      @NonNull AppCompatImageButton shopSearchBarEditorEndIcon,
      @NonNull TextInputEditText shopSearchBarEditorInput, @NonNull FrameLayout shopSearchBarFilter,
      @NonNull AppCompatImageButton shopSearchBarFilterIcon) {
    this.rootView = rootView;
    this.shopSearchBarEditor = shopSearchBarEditor;
    this.shopSearchBarEditorEndIcon = shopSearchBarEditorEndIcon;
    this.shopSearchBarEditorInput = shopSearchBarEditorInput;
    this.shopSearchBarFilter = shopSearchBarFilter;
    this.shopSearchBarFilterIcon = shopSearchBarFilterIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block null at runtime. Without a parent, the inflated views would
    // have nowhere to go and bind would have no tree to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so no manual addView step
    // follows.
    inflater.inflate(R.layout.shop_search_bar, parent);
    // parent, not the inflater's return value, is searched and stored as the root.
    return bind(parent);
  }

  @NonNull
  public static ShopSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.shop_search_bar_editor;
      TextInputLayout shopSearchBarEditor = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchBarEditor == null) {
        break missingId;
      }

      id = R.id.shop_search_bar_editor_end_icon;
      AppCompatImageButton shopSearchBarEditorEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchBarEditorEndIcon == null) {
        break missingId;
      }

      id = R.id.shop_search_bar_editor_input;
      TextInputEditText shopSearchBarEditorInput = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchBarEditorInput == null) {
        break missingId;
      }

      id = R.id.shop_search_bar_filter;
      FrameLayout shopSearchBarFilter = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchBarFilter == null) {
        break missingId;
      }

      id = R.id.shop_search_bar_filter_icon;
      AppCompatImageButton shopSearchBarFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchBarFilterIcon == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any parent type is accepted.
      return new ShopSearchBarBinding(rootView, shopSearchBarEditor, shopSearchBarEditorEndIcon,
          shopSearchBarEditorInput, shopSearchBarFilter, shopSearchBarFilterIcon);
    }
    // Reports the readable resource name of the missing view instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
