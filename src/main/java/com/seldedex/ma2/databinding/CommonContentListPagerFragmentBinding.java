/*
 * Binds a content-list pager layout, holding its list, pull-to-refresh container, loading
 * indicator, empty-state text, header, toolbar and favorite image. Either inflate overload
 * inflates the layout and passes the root to bind. bind resolves the seven child views by id and
 * returns a binding holding them with the ConstraintLayout root. Any absent view stops
 * construction with a NullPointerException that names it.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class CommonContentListPagerFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCommentContentListFavoriteContent;

  @NonNull
  public final ProgressBar pbLoadingProgress;

  @NonNull
  public final RecyclerView rvListContent;

  @NonNull
  public final SwipeRefreshLayout srlRefreshList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvTitleHeader;

  private CommonContentListPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCommentContentListFavoriteContent,
      @NonNull ProgressBar pbLoadingProgress, @NonNull RecyclerView rvListContent,
      @NonNull SwipeRefreshLayout srlRefreshList, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvEmptyContent, @NonNull TextView tvTitleHeader) {
    this.rootView = rootView;
    this.ivCommentContentListFavoriteContent = ivCommentContentListFavoriteContent;
    this.pbLoadingProgress = pbLoadingProgress;
    this.rvListContent = rvListContent;
    this.srlRefreshList = srlRefreshList;
    this.toolbar = toolbar;
    this.tvEmptyContent = tvEmptyContent;
    this.tvTitleHeader = tvTitleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonContentListPagerFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonContentListPagerFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; a container is joined only through the addView below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.common_content_list_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonContentListPagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block with id holding that view's id. Views
    // later in the order are not checked, so the message names one view even when several are
    // missing.
    missingId: {
      id = R.id.iv_comment_content_list_favorite_content;
      ImageView ivCommentContentListFavoriteContent = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentContentListFavoriteContent == null) {
        break missingId;
      }

      id = R.id.pb_loading_progress;
      ProgressBar pbLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingProgress == null) {
        break missingId;
      }

      id = R.id.rv_list_content;
      RecyclerView rvListContent = ViewBindings.findChildViewById(rootView, id);
      if (rvListContent == null) {
        break missingId;
      }

      id = R.id.srl_refresh_list;
      SwipeRefreshLayout srlRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshList == null) {
        break missingId;
      }

      // The lookup is confined to this root's descendants, so a view with the same id in another
      // layout does not interfere.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_title_header;
      TextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeader == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CommonContentListPagerFragmentBinding((ConstraintLayout) rootView,
          ivCommentContentListFavoriteContent, pbLoadingProgress, rvListContent, srlRefreshList,
          toolbar, tvEmptyContent, tvTitleHeader);
    }
    // The resource name gives the full package:type/name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
