/*
 * Holds typed references to the eight id-bearing views of the fragment_list_recycleciew layout,
 * plus the ConstraintLayout root that getRoot returns. The inflate overloads all lead into bind.
 * bind looks up each view by id in a fixed order and either builds the holder or throws an
 * exception naming the first id it could not find.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.R;

public final class FragmentListRecycleciewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bChangeInfo;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final NestedScrollView nsvListProduct;

  @NonNull
  public final RecyclerView rvListProduct;

  @NonNull
  public final TextView tvEmptyFavorite;

  @NonNull
  public final TextView tvTitleRecycleview;

  @NonNull
  public final View view4;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, after each view has been found to be non-null.
   */
  private FragmentListRecycleciewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bChangeInfo, @NonNull ImageView ivHelp,
      @NonNull NestedScrollView nsvListProduct, @NonNull RecyclerView rvListProduct,
      @NonNull TextView tvEmptyFavorite, @NonNull TextView tvTitleRecycleview,
      @NonNull View view4, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bChangeInfo = bChangeInfo;
    this.ivHelp = ivHelp;
    this.nsvListProduct = nsvListProduct;
    this.rvListProduct = rvListProduct;
    this.tvEmptyFavorite = tvEmptyFavorite;
    this.tvTitleRecycleview = tvTitleRecycleview;
    this.view4 = view4;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListRecycleciewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListRecycleciewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching happens through addView below when requested, and parent must then
    // be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.fragment_list_recycleciew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListRecycleciewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A labeled block: a missing view breaks out to the error path with id still holding that
    // view's id, while success returns from inside the block.
    missingId: {
      id = R.id.b_change_info;
      MaterialButton bChangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (bChangeInfo == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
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

      id = R.id.tv_empty_favorite;
      TextView tvEmptyFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyFavorite == null) {
        break missingId;
      }

      id = R.id.tv_title_recycleview;
      TextView tvTitleRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRecycleview == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new FragmentListRecycleciewBinding((ConstraintLayout) rootView, bChangeInfo, ivHelp,
          nsvListProduct, rvListProduct, tvEmptyFavorite, tvTitleRecycleview, view4, webView);
    }
    // Turns the numeric id into its resource name, for example one ending in id/iv_help if that
    // lookup failed, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
