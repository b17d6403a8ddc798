/*
 * Binds the web-view screen layout: a progress indicator, a toolbar and a WebView inside a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds the three views by id.
 * bind builds the binding only if all three are present, and otherwise throws naming the absent
 * one.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.seldedex.ma2.R;

public final class ActivityWebView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator lprWebview;

  @NonNull
  public final MaterialToolbar mtWebview;

  @NonNull
  public final WebView webview;

  private ActivityWebView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator lprWebview, @NonNull MaterialToolbar mtWebview,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.lprWebview = lprWebview;
    this.mtWebview = mtWebview;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and attaching happens only through the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebView2Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view, so only the first absent view among the
    // three is reported.
    missingId: {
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

      // The root cast happens after all lookups, so a root of the wrong class fails here with
      // ClassCastException.
      return new ActivityWebView2Binding((ConstraintLayout) rootView, lprWebview, mtWebview,
          webview);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
