/*
 * Gives typed access to seven views of the stuff_my_page_layout layout, under a ConstraintLayout
 * root. Both inflate overloads end in bind, which resolves each child by ID in a fixed order.
 * Binding stops at the first missing view and throws with its resource name, so a returned binding
 * always holds non-null references for every field.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class StuffMyPageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStaffCoordination;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialButton mbViewCoordinator;

  @NonNull
  public final MaterialButton mbViewFavoriteStaff;

  @NonNull
  public final TextView tvEmptyStaff;

  @NonNull
  public final TextView tvNameStaff;

  @NonNull
  public final TextView tvStoreFavorite;

  /**
   * Private constructor; bind is the only caller and passes only views it has already found.
   */
  private StuffMyPageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStaffCoordination, @NonNull MaterialCardView materialCardView,
      @NonNull MaterialButton mbViewCoordinator, @NonNull MaterialButton mbViewFavoriteStaff,
      @NonNull TextView tvEmptyStaff, @NonNull TextView tvNameStaff,
      @NonNull TextView tvStoreFavorite) {
    this.rootView = rootView;
    this.ivStaffCoordination = ivStaffCoordination;
    this.materialCardView = materialCardView;
    this.mbViewCoordinator = mbViewCoordinator;
    this.mbViewFavoriteStaff = mbViewFavoriteStaff;
    this.tvEmptyStaff = tvEmptyStaff;
    this.tvNameStaff = tvNameStaff;
    this.tvStoreFavorite = tvStoreFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StuffMyPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent layout params; the caller decides where getRoot()
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StuffMyPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's own root. A supplied parent still shapes the
    // layout params, and attachment happens explicitly on the next lines when requested.
    View root = inflater.inflate(R.layout.stuff_my_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StuffMyPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block. Because id is assigned before each search,
    // the error names that exact view; for example, finding iv_staff_coordination but not
    // materialCardView reports materialCardView.
    missingId: {
      id = R.id.iv_staff_coordination;
      ImageView ivStaffCoordination = ViewBindings.findChildViewById(rootView, id);
      if (ivStaffCoordination == null) {
        break missingId;
      }

      // This ID uses camel case while the others use underscores, and it is referenced exactly as
      // declared.
      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.mb_view_coordinator;
      MaterialButton mbViewCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (mbViewCoordinator == null) {
        break missingId;
      }

      id = R.id.mb_view_favorite_staff;
      MaterialButton mbViewFavoriteStaff = ViewBindings.findChildViewById(rootView, id);
      if (mbViewFavoriteStaff == null) {
        break missingId;
      }

      id = R.id.tv_empty_staff;
      TextView tvEmptyStaff = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStaff == null) {
        break missingId;
      }

      id = R.id.tv_name_staff;
      TextView tvNameStaff = ViewBindings.findChildViewById(rootView, id);
      if (tvNameStaff == null) {
        break missingId;
      }

      id = R.id.tv_store_favorite;
      TextView tvStoreFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreFavorite == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown even though every child was found.
      return new StuffMyPageLayoutBinding((ConstraintLayout) rootView, ivStaffCoordination,
          materialCardView, mbViewCoordinator, mbViewFavoriteStaff, tvEmptyStaff, tvNameStaff,
          tvStoreFavorite);
    }
    // Reached only through a break, so id is always the first required ID that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
