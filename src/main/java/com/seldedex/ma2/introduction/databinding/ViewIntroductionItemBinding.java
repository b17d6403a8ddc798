/*
 * Binds the view_introduction_item layout, whose ConstraintLayout root is exposed both through
 * getRoot and as the constraint field, together with a required item image. The inflate methods
 * inflate the layout, optionally attach it to a parent and then call bind. bind casts the root,
 * then looks up the image by id and throws if it is absent.
 */
package com.seldedex.ma2.introduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.introduction.R;

public final class ViewIntroductionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView itemImage;

  private ViewIntroductionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageView itemImage) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntroductionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntroductionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, so bind receives the
    // ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.view_introduction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntroductionItemBinding bind(@NonNull View rootView) {
    // The cast runs before the image lookup, so a root of the wrong type throws ClassCastException
    // before the missing-view check is reached.
    ConstraintLayout constraint = (ConstraintLayout) rootView;

    int id = R.id.item_image;
    // item_image is searched for among the views under rootView and comes back null when no view
    // carries that id.
    ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
    if (itemImage == null) {
      // The id is turned into its resource name so the exception says which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewIntroductionItemBinding((ConstraintLayout) rootView, constraint, itemImage);
  }
}
