/*
 * Binds the shop search bar views into a parent the caller gives: an input wrapper with its edit
 * text and end icon button, plus a filter frame with its icon button. inflate attaches the
 * layout's views to the parent and binds the parent, so getRoot is that parent. bind can also be
 * called on a view that already holds these children. Lookups run in a fixed order, and the first
 * missing id ends them with a NullPointerException naming that id.
 */
package com.seldedex.ma2.shop.databinding;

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
import com.seldedex.ma2.shop.R;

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
      @NonNull TextInputEditText shopSearchBarEditorInput,
      @NonNull FrameLayout shopSearchBarFilter,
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

  /**
   * Inflates {@link View} for {@link ShopSearchBarBinding} and sets the exact instance to given
   * view group.
   *
   * @throws NullPointerException if parent is null.
   */
  @NonNull
  public static ShopSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused here, because the annotation does no run-time checking and both the
    // inflation and the binding below need a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Uses the attaching form of inflate, so the new views become children of parent; calling this
    // twice on one parent adds the views twice.
    inflater.inflate(R.layout.shop_search_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ShopSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shop_search_bar_editor;
      TextInputLayout shopSearchBarEditor = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchBarEditor == null) {
        break missingId;
      }

      id = R.id.shop_search_bar_editor_end_icon;
      // Each result is cast to the variable's declared type, so a view with this id but a class
      // other than AppCompatImageButton fails with ClassCastException rather than the missing-id
      // error.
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

      return new ShopSearchBarBinding(rootView, shopSearchBarEditor, shopSearchBarEditorEndIcon,
          shopSearchBarEditorInput, shopSearchBarFilter, shopSearchBarFilterIcon);
    }
    // Reached only through a break, with id holding the first id not found; e.g. if only the
    // filter icon is missing, the message names shop_search_bar_filter_icon in its full
    // resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
