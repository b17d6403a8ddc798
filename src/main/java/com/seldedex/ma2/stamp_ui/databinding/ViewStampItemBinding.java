/*
 * Binds the view_stamp_item layout, whose root is a FrameLayout, to its single ComposeView child.
 * Both inflate overloads inflate the layout and pass the root to bind, which throws a
 * NullPointerException naming the id when the ComposeView is not found.
 */
package com.seldedex.ma2.stamp_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.stamp_ui.R;

public final class ViewStampItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeStamp;

  private ViewStampItemBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeStamp) {
    this.rootView = rootView;
    this.composeStamp = composeStamp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStampItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStampItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stamp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStampItemBinding bind(@NonNull View rootView) {
    int id = R.id.compose_stamp;
    ComposeView composeStamp = ViewBindings.findChildViewById(rootView, id);
    if (composeStamp == null) {
      // With only one lookup no labeled block is needed; the resource name is resolved inline and
      // only when the view is absent.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException unless the root passed to bind is a FrameLayout.
    return new ViewStampItemBinding((FrameLayout) rootView, composeStamp);
  }
}
