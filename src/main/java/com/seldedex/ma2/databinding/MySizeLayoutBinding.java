/*
 * Gives typed access to the seven required child views of the my_size_layout resource, whose root
 * is a ConstraintLayout. Inflation goes through bind, which finds each child by ID under the root
 * and passes them, in lookup order, to the private constructor. This class only holds the
 * references. It sets no adapter on the RecyclerView and adds no tabs to the TabLayout.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.seldedex.ma2.R;

public final class MySizeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView rvMySize;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvChangeMySize;

  /**
   * Typed as plain View, so any widget class placed under this ID satisfies the lookup.
   */
  @NonNull
  public final View view11;

  private MySizeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull RecyclerView rvMySize, @NonNull TabLayout tabLayout2, @NonNull TextView textView8,
      @NonNull TextView tvChangeMySize, @NonNull View view11) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.rvMySize = rvMySize;
    this.tabLayout2 = tabLayout2;
    this.textView8 = textView8;
    this.tvChangeMySize = tvChangeMySize;
    this.view11 = view11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent.
    // The addView below handles attaching, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.my_size_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySizeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // id is assigned ahead of each lookup, so after a break it holds the first ID that was not
    // found. For example, with linearLayout and linearLayout2 present but rv_my_size absent, the
    // exception names rv_my_size.
    missingId: {
      id = R.id.linearLayout;
      // The return type is inferred from this assignment, so a view with this ID but of another
      // class throws a ClassCastException here.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.rv_my_size;
      RecyclerView rvMySize = ViewBindings.findChildViewById(rootView, id);
      if (rvMySize == null) {
        break missingId;
      }

      id = R.id.tabLayout2;
      TabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout2 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_change_my_size;
      TextView tvChangeMySize = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMySize == null) {
        break missingId;
      }

      id = R.id.view11;
      // Because the variable is typed View, the only way this step fails is when no view with this
      // ID exists.
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      // Reached once all seven lookups succeeded. The root must be a ConstraintLayout or this cast
      // throws.
      return new MySizeLayoutBinding((ConstraintLayout) rootView, linearLayout, linearLayout2,
          rvMySize, tabLayout2, textView8, tvChangeMySize, view11);
    }
    // Produces the package:type/entry name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
