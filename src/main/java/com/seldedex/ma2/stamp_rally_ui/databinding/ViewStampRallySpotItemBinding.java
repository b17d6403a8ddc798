/*
 * Binds the stamp rally spot item layout, a CardView root holding six required children, to typed
 * public fields. Both inflate overloads inflate the layout and send the root through bind. bind
 * looks up each child by id and either constructs the holder or throws, naming the first child it
 * could not find. The instance holds only final references and does no lookups after bind returns.
 */
package com.seldedex.ma2.stamp_rally_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.stamp_rally_ui.R;

public final class ViewStampRallySpotItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * containerOverlay and viewOverlay are both FrameLayouts, told apart only by their ids
   * container_overlay and view_overlay.
   */
  @NonNull
  public final FrameLayout containerOverlay;

  @NonNull
  public final ImageView imageViewOverlay;

  @NonNull
  public final ImageView imageViewSpot;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final FrameLayout viewOverlay;

  private ViewStampRallySpotItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraint, @NonNull FrameLayout containerOverlay,
      @NonNull ImageView imageViewOverlay, @NonNull ImageView imageViewSpot,
      @NonNull TextView textViewTitle, @NonNull FrameLayout viewOverlay) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.containerOverlay = containerOverlay;
    this.imageViewOverlay = imageViewOverlay;
    this.imageViewSpot = imageViewSpot;
    this.textViewTitle = textViewTitle;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStampRallySpotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStampRallySpotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the item root for bind while the parent, if any,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.view_stamp_rally_spot_item, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStampRallySpotItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null check share the one error path after it; leaving by break
    // skips the return.
    missingId: {
      id = R.id.constraint;
      // The order is constraint, container_overlay, image_view_overlay, image_view_spot,
      // text_view_title, view_overlay; if only view_overlay is absent, the five earlier lookups
      // succeed and the exception names view_overlay.
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.container_overlay;
      FrameLayout containerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (containerOverlay == null) {
        break missingId;
      }

      id = R.id.image_view_overlay;
      ImageView imageViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOverlay == null) {
        break missingId;
      }

      id = R.id.image_view_spot;
      ImageView imageViewSpot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSpot == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      FrameLayout viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      return new ViewStampRallySpotItemBinding((CardView) rootView, constraint, containerOverlay,
          imageViewOverlay, imageViewSpot, textViewTitle, viewOverlay);
    }
    // Reached only after a break, with id still holding the child that was not found, which
    // becomes a NullPointerException carrying its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
