/*
 * Holds typed references to the views of the fragment_pdf_webview layout: a toolbar, a linear
 * progress indicator, a loading RelativeLayout and a WebView, under a LinearLayout root. inflate
 * creates the layout and passes the root to bind. bind finds the four views by id and throws at
 * the first one missing, naming its id.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.seldedex.ma2.R;

@SuppressWarnings({"rawtypes", "NullableProblems"})
public final class FragmentPdfWebviewBinding implements ViewBinding {
  // Root of the layout, typed as LinearLayout and returned by getRoot.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final LinearProgressIndicator lprWebview;

  @NonNull
  public final MaterialToolbar mtWebview;

  @NonNull
  public final WebView webview;

  private FragmentPdfWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout loading, @NonNull LinearProgressIndicator lprWebview,
      @NonNull MaterialToolbar mtWebview, @NonNull WebView webview) {
    this.rootView = rootView;
    this.loading = loading;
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
  public static FragmentPdfWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attachment happens only through addView; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pdf_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The four lookups run in this order, and the first that finds nothing ends the block, so
      // later views are not checked.
      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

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

      // The root is cast without a check, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new FragmentPdfWebviewBinding((LinearLayout) rootView, loading, lprWebview, mtWebview,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
