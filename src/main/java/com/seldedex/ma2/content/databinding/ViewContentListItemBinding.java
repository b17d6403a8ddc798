/*
 * Holds typed references for one content list item: the root ConstraintLayout, a footer, a
 * favorite checkbox, an image view and the title and publish-start text views. The inflate methods
 * inflate view_content_list_item and pass the root to bind, which looks up each child by id and
 * returns an instance only when every lookup succeeds. Otherwise it throws with the resource name
 * of the first view it could not find. The constraint field is not a looked-up child but the root
 * view itself, so constraint and getRoot() return the same object.
 */
package com.seldedex.ma2.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldedex.ma2.content.R;

public final class ViewContentListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat cellFooter;

  @NonNull
  public final CheckBox checkboxFavorite;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ShapeableImageView imageViewContent;

  @NonNull
  public final TextView textViewPublishStartDatetime;

  @NonNull
  public final TextView textViewTitle;

  private ViewContentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat cellFooter, @NonNull CheckBox checkboxFavorite,
      @NonNull ConstraintLayout constraint, @NonNull ShapeableImageView imageViewContent,
      @NonNull TextView textViewPublishStartDatetime, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.cellFooter = cellFooter;
    this.checkboxFavorite = checkboxFavorite;
    this.constraint = constraint;
    this.imageViewContent = imageViewContent;
    this.textViewPublishStartDatetime = textViewPublishStartDatetime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item root's layout_ attributes from the XML are not applied, which
    // matters when the item is meant for a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the item itself; when attachToParent
    // is true, the non-null parent receives it through addView.
    View root = inflater.inflate(R.layout.view_content_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that was not found.
    int id;
    missingId: {
      // Checks run in this order, so when both the footer and the title are absent, the footer's
      // id is the one reported.
      id = R.id.cell_footer;
      LinearLayoutCompat cellFooter = ViewBindings.findChildViewById(rootView, id);
      if (cellFooter == null) {
        break missingId;
      }

      id = R.id.checkbox_favorite;
      CheckBox checkboxFavorite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavorite == null) {
        break missingId;
      }

      // This step has no id and cannot trigger the missing-view path. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException here, before the image and text
      // lookups run.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.image_view_content;
      ShapeableImageView imageViewContent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContent == null) {
        break missingId;
      }

      id = R.id.text_view_publish_start_datetime;
      TextView textViewPublishStartDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPublishStartDatetime == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView and constraint are passed the same object, so either reference reaches the item's
      // root.
      return new ViewContentListItemBinding((ConstraintLayout) rootView, cellFooter, checkboxFavorite,
          constraint, imageViewContent, textViewPublishStartDatetime, textViewTitle);
    }
    // For example, if only the title is absent, the four earlier lookups succeed, id holds
    // R.id.text_view_title, and that full name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
