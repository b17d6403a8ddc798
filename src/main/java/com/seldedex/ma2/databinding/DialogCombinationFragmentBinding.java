/*
 * Binds a dialog layout made of a circular loading indicator and a WebView under a RelativeLayout
 * root. Either inflate overload inflates the layout and passes the root to bind. bind looks up
 * both views and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.seldedex.ma2.R;

public final class DialogCombinationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final WebView webView;

  private DialogCombinationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator loadingView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCombinationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: null parent and no attaching, so the returned root is unplaced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCombinationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, and attaches only through the explicit addView below, which fails
    // if parent is null.
    View root = inflater.inflate(R.layout.dialog_combination_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCombinationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The loading view is checked first, so if both views are missing, the error names
      // loading_view.
      id = R.id.loading_view;
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed; a non-RelativeLayout root throws
      // ClassCastException here.
      return new DialogCombinationFragmentBinding((RelativeLayout) rootView, loadingView, webView);
    }
    // id still holds the id whose lookup returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
