/*
 * Wraps a layout whose single view is a TextView, exposing that TextView both as the root and as
 * tvHeaderRecycleview. bind does no ID lookup, so it has no missing-view failure.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldedex.ma2.R;

public final class HeaderTitleRecycleviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHeaderRecycleview;

  private HeaderTitleRecycleviewBinding(@NonNull TextView rootView,
      @NonNull TextView tvHeaderRecycleview) {
    this.rootView = rootView;
    this.tvHeaderRecycleview = tvHeaderRecycleview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTitleRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTitleRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_title_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTitleRecycleviewBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts, since casting null succeeds, and
    // would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the field are one object, and a root of another type throws ClassCastException
    // here.
    TextView tvHeaderRecycleview = (TextView) rootView;

    return new HeaderTitleRecycleviewBinding((TextView) rootView, tvHeaderRecycleview);
  }
}
