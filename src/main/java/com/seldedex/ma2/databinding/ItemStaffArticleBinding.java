/*
 * Gives typed, direct references to the views of the item_staff_article layout, whose root is a
 * MaterialCardView. Both inflate overloads build the tree and pass its root to bind. bind looks up
 * eight required children in a fixed order and stops at the first one missing by throwing a
 * NullPointerException, so no partly filled binding is ever returned. The fields are final and set
 * once by the private constructor, which only bind calls.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.seldedex.ma2.R;

public final class ItemStaffArticleBinding implements ViewBinding {
  /**
   * This is the same card object as llItemStaff, since bind passes the root for both. Callers
   * reach it through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView imgUser;

  @NonNull
  public final ImageView ivStaffArticle;

  @NonNull
  public final TextView latestPublishedAt;

  @NonNull
  public final MaterialCardView llItemStaff;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtShopName;

  @NonNull
  public final TextView txtUserName;

  /**
   * Bound to the id named view. ItemStaffCoordinationBinding also uses this id, in its own layout.
   */
  @NonNull
  public final View view;

  private ItemStaffArticleBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView imgUser, @NonNull ImageView ivStaffArticle,
      @NonNull TextView latestPublishedAt, @NonNull MaterialCardView llItemStaff,
      @NonNull TextView textViewTitle, @NonNull TextView txtNew, @NonNull TextView txtShopName,
      @NonNull TextView txtUserName, @NonNull View view) {
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.ivStaffArticle = ivStaffArticle;
    this.latestPublishedAt = latestPublishedAt;
    this.llItemStaff = llItemStaff;
    this.textViewTitle = textViewTitle;
    this.txtNew = txtNew;
    this.txtShopName = txtShopName;
    this.txtUserName = txtUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaffArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaffArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the returned view is the card root itself.
    // Attaching is done by hand below, which needs a non-null parent; a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_staff_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaffArticleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.img_user;
      // Lookups run in this order, which decides which missing view gets reported when several are
      // absent: img_user is checked first.
      ShapeableImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.iv_staff_article;
      ImageView ivStaffArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivStaffArticle == null) {
        break missingId;
      }

      id = R.id.latest_published_at;
      TextView latestPublishedAt = ViewBindings.findChildViewById(rootView, id);
      if (latestPublishedAt == null) {
        break missingId;
      }

      // The cast comes only after three lookups have passed, so a missing child is reported before
      // a root of the wrong type gives a ClassCastException.
      MaterialCardView llItemStaff = (MaterialCardView) rootView;

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.txt_new;
      TextView txtNew = ViewBindings.findChildViewById(rootView, id);
      if (txtNew == null) {
        break missingId;
      }

      id = R.id.txt_shop_name;
      TextView txtShopName = ViewBindings.findChildViewById(rootView, id);
      if (txtShopName == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // R.id.view is searched for under this root only, so the same id used in another layout does
      // not clash.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemStaffArticleBinding((MaterialCardView) rootView, imgUser, ivStaffArticle,
          latestPublishedAt, llItemStaff, textViewTitle, txtNew, txtShopName, txtUserName, view);
    }
    // The id of the failed lookup is turned into its resource name, for example one ending in
    // id/txt_new, and appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
