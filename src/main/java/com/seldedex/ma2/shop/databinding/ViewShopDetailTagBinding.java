/*
 * Binds one tag view: a LinearLayoutCompat root holding an ImageView and a TextView. inflate
 * builds the layout and passes its root to bind. bind looks up image_view_tag and then
 * text_view_tag, and throws a NullPointerException naming the first one missing.
 * shopDetailTagContainer is the root itself, so it and getRoot return the same view.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.shop.R;

/**
 * View that show Tag information.
 */
public final class ViewShopDetailTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imageViewTag;

  /**
   * Same object as rootView, set in bind from the root rather than by id.
   */
  @NonNull
  public final LinearLayoutCompat shopDetailTagContainer;

  @NonNull
  public final TextView textViewTag;

  private ViewShopDetailTagBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imageViewTag, @NonNull LinearLayoutCompat shopDetailTagContainer,
      @NonNull TextView textViewTag) {
    this.rootView = rootView;
    this.imageViewTag = imageViewTag;
    this.shopDetailTagContainer = shopDetailTagContainer;
    this.textViewTag = textViewTag;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the LinearLayoutCompat that bind casts; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.view_shop_detail_tag, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopDetailTagBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view not found.
    int id;
    missingId: {
      id = R.id.image_view_tag;
      ImageView imageViewTag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTag == null) {
        break missingId;
      }

      // Placed between the two lookups; it needs no id check, so a missing image view still breaks
      // out before this cast runs.
      LinearLayoutCompat shopDetailTagContainer = (LinearLayoutCompat) rootView;

      // If image_view_tag was found but this is absent, id now names text_view_tag in the
      // exception.
      id = R.id.text_view_tag;
      TextView textViewTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewTag == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayoutCompat.
      return new ViewShopDetailTagBinding((LinearLayoutCompat) rootView, imageViewTag,
          shopDetailTagContainer, textViewTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
