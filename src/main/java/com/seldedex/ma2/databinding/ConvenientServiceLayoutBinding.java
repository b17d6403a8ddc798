/*
 * Binds a small layout holding a single image view inside a ConstraintLayout root. Both inflate
 * overloads end in bind, which returns a binding if that image view is found and otherwise throws
 * a NullPointerException naming its id.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ConvenientServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConvenientService;

  private ConvenientServiceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConvenientService) {
    this.rootView = rootView;
    this.ivConvenientService = ivConvenientService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvenientServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvenientServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.convenient_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvenientServiceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a missing view always reports this id.
      id = R.id.iv_convenient_service;
      ImageView ivConvenientService = ViewBindings.findChildViewById(rootView, id);
      if (ivConvenientService == null) {
        break missingId;
      }

      return new ConvenientServiceLayoutBinding((ConstraintLayout) rootView, ivConvenientService);
    }
    // Reached only when the image view was absent; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
