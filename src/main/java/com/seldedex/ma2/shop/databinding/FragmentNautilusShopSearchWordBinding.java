/*
 * Binds the shop word-search layout, whose root is a LinearLayout, giving typed references to its
 * cancel button, list, search field with its wrapper, title and toolbar views. The inflate
 * overloads produce a root view and pass it to bind, which looks up seven ids in order and stops
 * at the first one that is not found. container is not looked up like the others: it is the root
 * itself, so container and getRoot return the same object.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.shop.R;

public final class FragmentNautilusShopSearchWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextInputEditText textInputEditSearch;

  @NonNull
  public final TextInputLayout textInputSearch;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  private FragmentNautilusShopSearchWordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull LinearLayout container,
      @NonNull RecyclerView recycler, @NonNull TextInputEditText textInputEditSearch,
      @NonNull TextInputLayout textInputSearch, @NonNull TextView textViewTitle,
      @NonNull MaterialToolbar toolbar, @NonNull ConstraintLayout toolbarContainer) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.container = container;
    this.recycler = recycler;
    this.textInputEditSearch = textInputEditSearch;
    this.textInputSearch = textInputSearch;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNautilusShopSearchWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNautilusShopSearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; attaching is done
    // below, so that bind receives the inflated root and not the parent. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_nautilus_shop_search_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNautilusShopSearchWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // The root doubles as container without an id lookup. The cast runs after the button check,
      // so a missing button is reported first. A root that is not a LinearLayout fails with
      // ClassCastException only once the cancel button has been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text_input_edit_search;
      TextInputEditText textInputEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditSearch == null) {
        break missingId;
      }

      id = R.id.text_input_search;
      TextInputLayout textInputSearch = ViewBindings.findChildViewById(rootView, id);
      if (textInputSearch == null) {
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

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new FragmentNautilusShopSearchWordBinding((LinearLayout) rootView, buttonCancel,
          container, recycler, textInputEditSearch, textInputSearch, textViewTitle, toolbar,
          toolbarContainer);
    }
    // id holds the first id in lookup order that was not found, e.g. R.id.recycler when the button
    // exists but the list does not, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
