/*
 * Binds the fragment_nautilus_shop_search_tag layout, whose root is a LinearLayout, to seven typed
 * fields: a button, a ComposeView, nested layouts, a loading view, a scroll view and a toolbar.
 * The inflate overloads create the tree and pass its root to bind. bind resolves the seven ids in
 * a fixed order and either builds the binding with all of them or throws for the first one
 * missing. The fields are final and filled once, so they keep pointing at the original views even
 * if the tree is changed later.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.shop.R;
import com.seldedex.ma2.view.NautilusLoadingView;

public final class FragmentNautilusShopSearchTagBinding implements ViewBinding {
  /**
   * Holds the LinearLayout passed to bind; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final NautilusLoadingView progressCircular;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout shopSearchTagContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private FragmentNautilusShopSearchTagBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonSubmit, @NonNull ComposeView composeContainer,
      @NonNull ConstraintLayout parentLayout, @NonNull NautilusLoadingView progressCircular,
      @NonNull ScrollView scrollView, @NonNull LinearLayout shopSearchTagContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.composeContainer = composeContainer;
    this.parentLayout = parentLayout;
    this.progressCircular = progressCircular;
    this.scrollView = scrollView;
    this.shopSearchTagContainer = shopSearchTagContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNautilusShopSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNautilusShopSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching; when a parent is passed, it still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.fragment_nautilus_shop_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child is reported only after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNautilusShopSearchTagBinding bind(@NonNull View rootView) {
    int id;
    // With seven checks, the first absent id wins: if scroll_view and toolbar are both missing,
    // the exception names scroll_view, since its check runs fifth and breaks before toolbar is
    // tried.
    missingId: {
      id = R.id.button_submit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.compose_container;
      // The ComposeView is looked up like any other view; nothing here sets its content.
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      NautilusLoadingView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shop_search_tag_container;
      LinearLayout shopSearchTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchTagContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the seven children are passed in the constructor's
      // parameter order, which matches the field order.
      return new FragmentNautilusShopSearchTagBinding((LinearLayout) rootView, buttonSubmit,
          composeContainer, parentLayout, progressCircular, scrollView, shopSearchTagContainer,
          toolbar);
    }
    // Reached only through a break, so id is the id of a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
