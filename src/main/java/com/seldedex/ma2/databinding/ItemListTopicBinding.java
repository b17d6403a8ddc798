/*
 * Holds typed references to the views of the topic list item layout so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind. bind
 * finds each required child by id, uses the root itself as llTopic, and throws an exception naming
 * the first id it cannot find.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemListTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout layoutCategory;

  /**
   * This is the same object as the root view rather than a child; bind casts rootView for both
   * this field and rootView.
   */
  @NonNull
  public final ConstraintLayout llTopic;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  private ItemListTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgArrow,
      @NonNull LinearLayout layoutCategory, @NonNull ConstraintLayout llTopic,
      @NonNull TextView tvCategory, @NonNull TextView tvDate, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.layoutCategory = layoutCategory;
    this.llTopic = llTopic;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params from a container, and nothing is
    // attached, so the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards with addView, so bind receives the
    // layout's own root rather than the parent; when attachToParent is true, parent must be
    // non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.item_list_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTopicBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each lookup that returns null breaks out of this block while id still holds that lookup's
    // id; a full success returns from inside, so the throw below is reached only when a view is
    // missing.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.layout_category;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      // The root stands for llTopic, so no lookup is done and id is not changed; a root that is
      // not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout llTopic = (ConstraintLayout) rootView;

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ItemListTopicBinding((ConstraintLayout) rootView, imgArrow, layoutCategory,
          llTopic, tvCategory, tvDate, tvDescription);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view, for example tv_date, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
