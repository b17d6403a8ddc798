/*
 * Holds direct references to a chat web view screen's views: a vertical LinearLayout root, a
 * progress indicator, a toolbar and a WebView. Either inflate overload inflates
 * R.layout.fragment_chat_webview_layout and passes the root to bind, which looks up each child id
 * in order and builds the object only once all are found.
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

public final class FragmentChatWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking up a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearProgressIndicator lprWebView;

  @NonNull
  public final MaterialToolbar mtWebView;

  @NonNull
  public final WebView webView;

  private FragmentChatWebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearProgressIndicator lprWebView,
      @NonNull MaterialToolbar mtWebView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.lprWebView = lprWebView;
    this.mtWebView = mtWebView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_chat_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatWebviewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException ahead of the missing-view check.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.lpr_web_view;
      LinearProgressIndicator lprWebView = ViewBindings.findChildViewById(rootView, id);
      if (lprWebView == null) {
        break missingId;
      }

      id = R.id.mt_web_view;
      MaterialToolbar mtWebView = ViewBindings.findChildViewById(rootView, id);
      if (mtWebView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentChatWebviewLayoutBinding((LinearLayout) rootView, container, lprWebView,
          mtWebView, webView);
    }
    // id still holds the first id not found: with mt_web_view and webView both absent, the search
    // stops at mt_web_view and only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
