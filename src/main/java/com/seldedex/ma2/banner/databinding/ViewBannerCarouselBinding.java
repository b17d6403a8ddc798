/*
 * Wraps an inflated view_banner_carousel root together with its pager and page indicator. inflate
 * creates the view tree and hands it to bind, which looks up both children by id and fails with
 * the id of the first one missing. Callers that already hold an inflated root call bind directly.
 */
package com.seldedex.ma2.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seldedex.ma2.banner.R;
import com.seldedex.ma2.view.PageIndicator;

/**
 * Binds view_banner_carousel: the banner pager with its page indicator.
 */
public final class ViewBannerCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Private, so bind is the only way to build one and every field is non-null.
   */
  private ViewBannerCarouselBinding(@NonNull FrameLayout rootView, @NonNull PageIndicator pageIndicator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.view_banner_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the view that was not found.
    missingId: {
      id = R.id.page_indicator;
      PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ViewBannerCarouselBinding((FrameLayout) rootView, pageIndicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
