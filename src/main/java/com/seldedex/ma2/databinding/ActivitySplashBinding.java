/*
 * Binds the activity_splash layout: an ImageView, a TextView found by version_label, and the root
 * ConstraintLayout. inflate creates the tree and calls bind, which looks up the two child views
 * and throws if either is missing. getRoot returns the root.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Root of the tree; the cast in bind throws ClassCastException if it is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView12;

  /**
   * Same object as rootView, so versionLabel and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout versionLabel;

  @NonNull
  public final TextView versionLabel1;

  /**
   * Private; bind is the only caller.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView12,
      @NonNull ConstraintLayout versionLabel, @NonNull TextView versionLabel1) {
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.versionLabel = versionLabel;
    this.versionLabel1 = versionLabel1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; attaching happens below only on request,
    // and then parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is stored before each lookup, so a break reports the first missing id: imageView12, then
    // version_label.
    missingId: {
      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      // The root itself is used here with no lookup, so this step cannot fail and does not change
      // id.
      ConstraintLayout versionLabel = (ConstraintLayout) rootView;

      id = R.id.version_label;
      TextView versionLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel1 == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, imageView12, versionLabel,
          versionLabel1);
    }
    // Turns the int id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
