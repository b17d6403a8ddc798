/*
 * Binds the view_loading layout's circular progress indicator and text view to typed fields.
 * inflate adds the layout's views straight into a required parent and then hands that parent to
 * bind. bind finds both children by id and throws with the missing view's resource name when
 * either is absent.
 */
package com.seldedex.ma2.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.seldedex.ma2.view.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircularProgressIndicator viewProgressLoading;

  @NonNull
  public final AppCompatTextView viewTextLoading;

  /**
   * Private: bind is its only caller, and it passes views it has already checked for null.
   */
  private ViewLoadingBinding(@NonNull View rootView,
      @NonNull CircularProgressIndicator viewProgressLoading,
      @NonNull AppCompatTextView viewTextLoading) {
    this.rootView = rootView;
    this.viewProgressLoading = viewProgressLoading;
    this.viewTextLoading = viewTextLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it and the parent itself becomes
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent, so bind
    // receives parent rather than a separate inflated root.
    inflater.inflate(R.layout.view_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. If
    // the progress indicator is found but the text view is not, id holds R.id.view_text_loading
    // for the message below.
    missingId: {
      id = R.id.view_progress_loading;
      CircularProgressIndicator viewProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressLoading == null) {
        break missingId;
      }

      id = R.id.view_text_loading;
      AppCompatTextView viewTextLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewTextLoading == null) {
        break missingId;
      }

      return new ViewLoadingBinding(rootView, viewProgressLoading, viewTextLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
