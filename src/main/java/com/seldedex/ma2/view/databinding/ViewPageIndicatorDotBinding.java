/*
 * Wraps the view_page_indicator_dot layout: a FrameLayout root holding one child,
 * page_indicator_dot. The one-argument inflate builds it unattached, and the three-argument one
 * can add it to a parent. Both finish in bind, which looks up the child and throws with that id's
 * resource name if it is absent.
 */
package com.seldedex.ma2.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.view.R;

public final class ViewPageIndicatorDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View pageIndicatorDot;

  private ViewPageIndicatorDotBinding(@NonNull FrameLayout rootView,
      @NonNull View pageIndicatorDot) {
    this.rootView = rootView;
    this.pageIndicatorDot = pageIndicatorDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageIndicatorDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageIndicatorDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so layout params come from parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_page_indicator_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageIndicatorDotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup so the code after the block can name the missing view.
    missingId: {
      id = R.id.page_indicator_dot;
      View pageIndicatorDot = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorDot == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ViewPageIndicatorDotBinding((FrameLayout) rootView, pageIndicatorDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
