/*
 * Inflates the fragment_sub_category layout, or binds an already inflated copy, and exposes six
 * views under a ConstraintLayout root as typed fields: a plain View, the header, the back image
 * and its layout, the category RecyclerView and the title. Both inflate overloads end in bind.
 * bind is the only caller of the private constructor and reaches it only after all six views are
 * found. Any missing view makes bind throw with that view's ID name instead.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

import me.grantland.widget.AutofitTextView;

public final class FragmentSubCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View breakLineHeader;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final RecyclerView rvListCategory;

  @NonNull
  public final AutofitTextView tvTitle;

  private FragmentSubCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View breakLineHeader, @NonNull ConstraintLayout header, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutBack, @NonNull RecyclerView rvListCategory,
      @NonNull AutofitTextView tvTitle) {
    this.rootView = rootView;
    this.breakLineHeader = breakLineHeader;
    this.header = header;
    this.imgBack = imgBack;
    this.layoutBack = layoutBack;
    this.rvListCategory = rvListCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not turned into layout parameters,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters. The
    // addView below attaches when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCategoryBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // Lookups follow field order, and the first miss leaves the block with id still naming it. If
    // both header and imgBack are absent, the message names header.
    missingId: {
      id = R.id.breakLineHeader;
      View breakLineHeader = ViewBindings.findChildViewById(rootView, id);
      if (breakLineHeader == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.rv_list_category;
      RecyclerView rvListCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvListCategory == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutofitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view exception.
      return new FragmentSubCategoryBinding((ConstraintLayout) rootView, breakLineHeader, header,
          imgBack, layoutBack, rvListCategory, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
