/*
 * Binds the fragment_in_app_browser_container layout, whose FrameLayout root must contain a
 * FragmentContainerView with ID container_in_app_browser. inflate builds the tree and calls bind,
 * which returns the binding or throws naming the missing ID.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class FragmentInAppBrowserContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView containerInAppBrowser;

  private FragmentInAppBrowserContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView containerInAppBrowser) {
    this.rootView = rootView;
    this.containerInAppBrowser = containerInAppBrowser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInAppBrowserContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInAppBrowserContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching,
    // when requested, is done on the next lines.
    View root = inflater.inflate(R.layout.fragment_in_app_browser_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppBrowserContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup, so any failure here reports container_in_app_browser.
      id = R.id.container_in_app_browser;
      FragmentContainerView containerInAppBrowser = ViewBindings.findChildViewById(rootView, id);
      if (containerInAppBrowser == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, which getRoot then returns
      // without further casts.
      return new FragmentInAppBrowserContainerBinding((FrameLayout) rootView,
          containerInAppBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
