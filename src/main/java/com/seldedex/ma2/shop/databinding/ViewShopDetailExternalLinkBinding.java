/*
 * Binds the external link layout, a FrameLayout holding one MaterialButton, so callers can reach
 * the button as a field. inflate builds the layout and calls bind on its root. bind returns a
 * binding when the button is found and throws a NullPointerException naming its id when it is not.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.shop.R;

public final class ViewShopDetailExternalLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonExternalLink;

  private ViewShopDetailExternalLinkBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonExternalLink) {
    this.rootView = rootView;
    this.buttonExternalLink = buttonExternalLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopDetailExternalLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopDetailExternalLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the FrameLayout itself; passing
    // true would return parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.view_shop_detail_external_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopDetailExternalLinkBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view not found.
    int id;
    missingId: {
      // The only required child, so a failed lookup here is the only path to the exception below.
      id = R.id.button_external_link;
      MaterialButton buttonExternalLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonExternalLink == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a FrameLayout.
      return new ViewShopDetailExternalLinkBinding((FrameLayout) rootView, buttonExternalLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
