/*
 * Wraps an inflated view_banner_list root whose LinearLayout is itself the list, so bind needs no
 * child lookup and cannot report a missing view.
 */
package com.seldedex.ma2.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldedex.ma2.banner.R;

/**
 * Binds view_banner_list: the root is the vertical list that banner items are added to.
 */
public final class ViewBannerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout list;

  private ViewBannerListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerListBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and list are the same object; a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout list = (LinearLayout) rootView;

    return new ViewBannerListBinding((LinearLayout) rootView, list);
  }
}
