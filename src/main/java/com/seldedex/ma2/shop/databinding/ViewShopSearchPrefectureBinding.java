/*
 * Binds the prefecture row layout, giving direct access to its CheckBox and its prefecture
 * TextView under a ConstraintLayout root. Callers reach a binding either through inflate, which
 * passes the new view to bind, or through bind on an existing view. bind requires both children
 * and throws an exception naming the first one missing.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.shop.R;

public final class ViewShopSearchPrefectureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView textViewPrefecture;

  private ViewShopSearchPrefectureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView textViewPrefecture) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.textViewPrefecture = textViewPrefecture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopSearchPrefectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopSearchPrefectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row parent's layout params. Attaching
    // is then left to the attachToParent flag, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_shop_search_prefecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopSearchPrefectureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checkbox is looked up first, so when both children are absent the message names
    // checkbox.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.text_view_prefecture;
      TextView textViewPrefecture = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrefecture == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new ViewShopSearchPrefectureBinding((ConstraintLayout) rootView, checkbox,
          textViewPrefecture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
