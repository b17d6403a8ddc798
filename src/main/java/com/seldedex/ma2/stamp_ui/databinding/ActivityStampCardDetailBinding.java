/*
 * Wraps the activity_stamp_card_detail layout so callers reach its root LinearLayout and its
 * single FrameLayout child through typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which checks that the child exists before building the instance, so every
 * built object has all its fields filled.
 */
package com.seldedex.ma2.stamp_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.stamp_ui.R;

public final class ActivityStampCardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout stampCardDetailContainer;

  /**
   * Private, so bind is the only way to get an instance, which keeps both fields non-null.
   */
  private ActivityStampCardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout stampCardDetailContainer) {
    this.rootView = rootView;
    this.stampCardDetailContainer = stampCardDetailContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStampCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStampCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still lets the root take layout params
    // from parent. Attaching happens on the next line, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stamp_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStampCardDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.stamp_card_detail_container;
      FrameLayout stampCardDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (stampCardDetailContainer == null) {
        break missingId;
      }

      return new ActivityStampCardDetailBinding((LinearLayout) rootView,
          stampCardDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
