/*
 * Gives typed, direct references to the views of the layout_cash_menu layout: an image, a badge
 * card and its number text, inside a ConstraintLayout root. inflate builds the tree and passes its
 * root to bind, which checks three children in order and reuses the root as llCart. A missing
 * child stops binding with a NullPointerException naming its id.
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

import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class LayoutCashMenuBinding implements ViewBinding {
  /**
   * This is the same object as llCart, returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ConstraintLayout llCart;

  /**
   * The badge card and tvNumberBadge are looked up separately. The code does not require the text
   * to be inside the card.
   */
  @NonNull
  public final MaterialCardView mcvBadge;

  @NonNull
  public final TextView tvNumberBadge;

  private LayoutCashMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView11, @NonNull ConstraintLayout llCart,
      @NonNull MaterialCardView mcvBadge, @NonNull TextView tvNumberBadge) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.llCart = llCart;
    this.mcvBadge = mcvBadge;
    this.tvNumberBadge = tvNumberBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself. A null parent combined with
    // attachToParent true would throw at addView.
    View root = inflater.inflate(R.layout.layout_cash_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      // The cast runs after imageView11 is found. A root of another type throws ClassCastException
      // here, before the badge views are checked.
      ConstraintLayout llCart = (ConstraintLayout) rootView;

      id = R.id.mcv_badge;
      MaterialCardView mcvBadge = ViewBindings.findChildViewById(rootView, id);
      if (mcvBadge == null) {
        break missingId;
      }

      id = R.id.tv_number_badge;
      TextView tvNumberBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberBadge == null) {
        break missingId;
      }

      return new LayoutCashMenuBinding((ConstraintLayout) rootView, imageView11, llCart, mcvBadge,
          tvNumberBadge);
    }
    // id holds the id that failed, so the message names only the first missing view, for example
    // mcv_badge when the badge and its text are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
