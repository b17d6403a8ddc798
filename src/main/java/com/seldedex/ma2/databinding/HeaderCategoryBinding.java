/*
 * Inflates the header_category layout, or binds an inflated copy, and exposes its arrow image,
 * header text and nested category RecyclerView as typed fields. bind finds each view by ID under
 * the ConstraintLayout root. It passes them to the private constructor only after all three are
 * found, so every field of a returned instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class HeaderCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeaderCategoryArrow;

  @NonNull
  public final RecyclerView rvListCategory;

  @NonNull
  public final TextView tvHeaderCategoryText;

  private HeaderCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeaderCategoryArrow, @NonNull RecyclerView rvListCategory,
      @NonNull TextView tvHeaderCategoryText) {
    this.rootView = rootView;
    this.ivHeaderCategoryArrow = ivHeaderCategoryArrow;
    this.rvListCategory = rvListCategory;
    this.tvHeaderCategoryText = tvHeaderCategoryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach gives the root the parent's layout
    // parameters. Attaching, when requested, is the addView call below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.header_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCategoryBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // The first lookup that fails stops the rest. For example, with the arrow image present but
    // the list absent, id holds rv_list_category when the block is left, and the text view is
    // never searched for.
    missingId: {
      id = R.id.iv_header_category_arrow;
      ImageView ivHeaderCategoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCategoryArrow == null) {
        break missingId;
      }

      id = R.id.rv_list_category;
      RecyclerView rvListCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvListCategory == null) {
        break missingId;
      }

      id = R.id.tv_header_category_text;
      TextView tvHeaderCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCategoryText == null) {
        break missingId;
      }

      return new HeaderCategoryBinding((ConstraintLayout) rootView, ivHeaderCategoryArrow,
          rvListCategory, tvHeaderCategoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
