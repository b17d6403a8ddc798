/*
 * Gives typed access to an image and a label inside the user_info_view_custom layout, whose root
 * is a CardView. Callers inflate the layout or pass an existing tree to bind. bind finds the two
 * children by ID and either returns a binding holding both or throws with the name of the missing
 * one.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class UserInfoViewCustomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView nautilusUserInfoCodeImage;

  @NonNull
  public final TextView nautilusUserInfoCodeLabel;

  /**
   * Only bind calls this, after confirming that both child views exist.
   */
  private UserInfoViewCustomBinding(@NonNull CardView rootView,
      @NonNull ImageView nautilusUserInfoCodeImage, @NonNull TextView nautilusUserInfoCodeLabel) {
    this.rootView = rootView;
    this.nautilusUserInfoCodeImage = nautilusUserInfoCodeImage;
    this.nautilusUserInfoCodeLabel = nautilusUserInfoCodeLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoViewCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the inflated card unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoViewCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned, not attached, by the inflater. It is added to parent afterwards only
    // if requested, and a null parent would then make addView throw.
    View root = inflater.inflate(R.layout.user_info_view_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoViewCustomBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.nautilus_user_info_code_image;
      ImageView nautilusUserInfoCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (nautilusUserInfoCodeImage == null) {
        break missingId;
      }

      // Reached only once the image view has been found.
      id = R.id.nautilus_user_info_code_label;
      TextView nautilusUserInfoCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (nautilusUserInfoCodeLabel == null) {
        break missingId;
      }

      // Requires the root of the layout to be a CardView; any other root fails this cast.
      return new UserInfoViewCustomBinding((CardView) rootView, nautilusUserInfoCodeImage,
          nautilusUserInfoCodeLabel);
    }
    // Converts the numeric ID to its resource name, so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
