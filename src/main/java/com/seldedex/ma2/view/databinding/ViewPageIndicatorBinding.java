/*
 * Wraps the view_page_indicator layout, whose root is itself the LinearLayout exposed as
 * pageIndicator. The inflate overloads build the layout with or without a parent, and bind checks
 * the root and casts it.
 */
package com.seldedex.ma2.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldedex.ma2.view.R;

public final class ViewPageIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pageIndicator;

  private ViewPageIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pageIndicator) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout params from it. Attaching is
    // done separately below, so attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.view_page_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than looked up, so rootView and pageIndicator are the same object. A
    // root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout pageIndicator = (LinearLayout) rootView;

    return new ViewPageIndicatorBinding((LinearLayout) rootView, pageIndicator);
  }
}
