/*
 * Binds the filter-choice popup, a MaterialCardView holding a confirm button and its container, a
 * close icon, a list, two text views and a plain view. inflate builds the tree and passes it to
 * bind. bind looks up each of the seven children by ID and throws on the first one missing. A
 * binding is returned only when every lookup succeeds, and its final fields then give direct
 * access to the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public final class DialogPopupChoseFilterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton bPopupChoseConfirm;

  @NonNull
  public final ImageView ivPopupChoseFilterTitleClose;

  @NonNull
  public final LinearLayout llPopupChoseConfirm;

  @NonNull
  public final RecyclerView rvPopupChoseList;

  @NonNull
  public final TextView tvPopupChoseFilterRemoveChose;

  @NonNull
  public final TextView tvPopupChoseFilterTitle;

  /**
   * Bound as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View view3;

  /**
   * Only bind calls this, once all seven lookups have returned a view.
   */
  private DialogPopupChoseFilterBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton bPopupChoseConfirm,
      @NonNull ImageView ivPopupChoseFilterTitleClose,
      @NonNull LinearLayout llPopupChoseConfirm, @NonNull RecyclerView rvPopupChoseList,
      @NonNull TextView tvPopupChoseFilterRemoveChose,
      @NonNull TextView tvPopupChoseFilterTitle, @NonNull View view3) {
    this.rootView = rootView;
    this.bPopupChoseConfirm = bPopupChoseConfirm;
    this.ivPopupChoseFilterTitleClose = ivPopupChoseFilterTitleClose;
    this.llPopupChoseConfirm = llPopupChoseConfirm;
    this.rvPopupChoseList = rvPopupChoseList;
    this.tvPopupChoseFilterRemoveChose = tvPopupChoseFilterRemoveChose;
    this.tvPopupChoseFilterTitle = tvPopupChoseFilterTitle;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupChoseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupChoseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_popup_chose_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupChoseFilterBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    // Checked in declaration order, so the confirm button is tested first, and the first absent
    // view stops the search.
    missingId: {
      MaterialButton bPopupChoseConfirm = ViewBindings.findChildViewById(rootView, R.id.b_popup_chose_confirm);
      if (bPopupChoseConfirm == null) {
        id = R.id.b_popup_chose_confirm;
        break missingId;
      }

      ImageView ivPopupChoseFilterTitleClose = ViewBindings.findChildViewById(rootView, R.id.iv_popup_chose_filter_title_close);
      if (ivPopupChoseFilterTitleClose == null) {
        id = R.id.iv_popup_chose_filter_title_close;
        break missingId;
      }

      LinearLayout llPopupChoseConfirm = ViewBindings.findChildViewById(rootView, R.id.ll_popup_chose_confirm);
      if (llPopupChoseConfirm == null) {
        id = R.id.ll_popup_chose_confirm;
        break missingId;
      }

      // The lookup goes by ID alone; a view with this ID but another class throws
      // ClassCastException at this assignment.
      RecyclerView rvPopupChoseList = ViewBindings.findChildViewById(rootView, R.id.rv_popup_chose_list);
      if (rvPopupChoseList == null) {
        id = R.id.rv_popup_chose_list;
        break missingId;
      }

      TextView tvPopupChoseFilterRemoveChose = ViewBindings.findChildViewById(rootView, R.id.tv_popup_chose_filter_remove_chose);
      if (tvPopupChoseFilterRemoveChose == null) {
        id = R.id.tv_popup_chose_filter_remove_chose;
        break missingId;
      }

      TextView tvPopupChoseFilterTitle = ViewBindings.findChildViewById(rootView, R.id.tv_popup_chose_filter_title);
      if (tvPopupChoseFilterTitle == null) {
        id = R.id.tv_popup_chose_filter_title;
        break missingId;
      }

      View view3 = ViewBindings.findChildViewById(rootView, R.id.view3);
      if (view3 == null) {
        id = R.id.view3;
        break missingId;
      }

      // The root cast requires the layout's top element to be a MaterialCardView; otherwise
      // ClassCastException is thrown here.
      return new DialogPopupChoseFilterBinding((MaterialCardView) rootView, bPopupChoseConfirm,
          ivPopupChoseFilterTitleClose, llPopupChoseConfirm, rvPopupChoseList,
          tvPopupChoseFilterRemoveChose, tvPopupChoseFilterTitle, view3);
    }
    // id was set just before the break. For example, a missing view3 yields a message ending in
    // id/view3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
