/*
 * Inflates the fragment_webview_layout layout, or binds an inflated copy, and exposes its toolbar,
 * linear progress indicator and WebView together with a container reference. bind fills the fields
 * through the private constructor only after the three looked-up views are all present. Otherwise
 * it throws with the name of the first missing ID.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.seldedex.ma2.R;

public final class FragmentWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearProgressIndicator lprWebview;

  @NonNull
  public final MaterialToolbar mtWebview;

  @NonNull
  public final WebView webview;

  private FragmentWebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearProgressIndicator lprWebview,
      @NonNull MaterialToolbar mtWebview, @NonNull WebView webview) {
    this.rootView = rootView;
    this.container = container;
    this.lprWebview = lprWebview;
    this.mtWebview = mtWebview;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and passing parent only shapes the root's layout
    // parameters. attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewLayoutBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The container is the LinearLayout root itself, so it is taken by cast instead of an ID
      // lookup and cannot be missing. A root of another type fails here with a ClassCastException
      // before any lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.lpr_webview;
      LinearProgressIndicator lprWebview = ViewBindings.findChildViewById(rootView, id);
      if (lprWebview == null) {
        break missingId;
      }

      id = R.id.mt_webview;
      MaterialToolbar mtWebview = ViewBindings.findChildViewById(rootView, id);
      if (mtWebview == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView and container are the same object, so getRoot and the container field return one
      // view.
      return new FragmentWebviewLayoutBinding((LinearLayout) rootView, container, lprWebview,
          mtWebview, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
