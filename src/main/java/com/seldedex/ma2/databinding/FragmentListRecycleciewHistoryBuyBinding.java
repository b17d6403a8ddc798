/*
 * Gives typed access to the views of the fragment_list_recycleciew_history_buy layout so callers
 * can use them without their own id lookups. Both inflate overloads build the layout and pass its
 * root to bind. bind can also be called directly on a root that has already been inflated. It
 * looks up each of the ten required child views by id and hands them to the private constructor,
 * or fails with an exception naming the first view it could not find. Apart from these final
 * references the object holds no state.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class FragmentListRecycleciewHistoryBuyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivFragmentListHelp;

  @NonNull
  public final MaterialCardView llSortType;

  @NonNull
  public final ConstraintLayout llView;

  @NonNull
  public final NestedScrollView nsvListProduct;

  @NonNull
  public final RecyclerView rvListProduct;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View view4;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; this is why each public field can be relied on to be non-null.
   */
  private FragmentListRecycleciewHistoryBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView ivFragmentListHelp,
      @NonNull MaterialCardView llSortType, @NonNull ConstraintLayout llView,
      @NonNull NestedScrollView nsvListProduct, @NonNull RecyclerView rvListProduct,
      @NonNull Spinner spinner, @NonNull TextView textView7, @NonNull TextView tvEmpty,
      @NonNull View view4) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivFragmentListHelp = ivFragmentListHelp;
    this.llSortType = llSortType;
    this.llView = llView;
    this.nsvListProduct = nsvListProduct;
    this.rvListProduct = rvListProduct;
    this.spinner = spinner;
    this.textView7 = textView7;
    this.tvEmpty = tvEmpty;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, cast to ConstraintLayout, not a fresh inflation.
    return rootView;
  }

  @NonNull
  public static FragmentListRecycleciewHistoryBuyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListRecycleciewHistoryBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that a given parent only supplies layout params.
    // Attaching is done separately below, which keeps root equal to the inflated view, since
    // inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_list_recycleciew_history_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListRecycleciewHistoryBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before it searches, so when a break leaves this block, id still holds
    // the resource of the view that was not found. The checks run in field order, so only the
    // first missing view is reported. For example, if tv_empty and view4 were both absent, the
    // loop stops at tv_empty and the message names it.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_fragment_list_help;
      ImageView ivFragmentListHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentListHelp == null) {
        break missingId;
      }

      id = R.id.ll_sort_type;
      MaterialCardView llSortType = ViewBindings.findChildViewById(rootView, id);
      if (llSortType == null) {
        break missingId;
      }

      id = R.id.ll_view;
      ConstraintLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.nsv_list_product;
      NestedScrollView nsvListProduct = ViewBindings.findChildViewById(rootView, id);
      if (nsvListProduct == null) {
        break missingId;
      }

      id = R.id.rv_list_product;
      RecyclerView rvListProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvListProduct == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // would throw ClassCastException here.
      return new FragmentListRecycleciewHistoryBuyBinding((ConstraintLayout) rootView, imageView2,
          ivFragmentListHelp, llSortType, llView, nsvListProduct, rvListProduct, spinner, textView7,
          tvEmpty, view4);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry, so the
    // message says which view was missing instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
