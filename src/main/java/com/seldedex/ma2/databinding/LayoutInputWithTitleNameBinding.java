/*
 * Gives typed access to the layout_input_with_title_name views: a title, a required marker, two
 * text fields each inside its own TextInputLayout, and an error label. The root LinearLayout
 * doubles as llInputNameLayout. inflate turns the layout resource into views and always hands the
 * root to bind. bind checks seven IDs in turn and builds the binding only if each is found;
 * otherwise it throws, naming the first absent one.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

public final class LayoutInputWithTitleNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView. bind fills it from the root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout llInputNameLayout;

  @NonNull
  public final TextInputEditText tietLayoutInputField1;

  @NonNull
  public final TextInputEditText tietLayoutInputField2;

  @NonNull
  public final TextInputLayout tilLayoutInputField1;

  @NonNull
  public final TextInputLayout tilLayoutInputField2;

  @NonNull
  public final TextView tvInputNameError;

  @NonNull
  public final TextView tvLayoutInputTitle;

  @NonNull
  public final TextView tvLayoutInputTitleRequire;

  private LayoutInputWithTitleNameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInputNameLayout, @NonNull TextInputEditText tietLayoutInputField1,
      @NonNull TextInputEditText tietLayoutInputField2,
      @NonNull TextInputLayout tilLayoutInputField1,
      @NonNull TextInputLayout tilLayoutInputField2, @NonNull TextView tvInputNameError,
      @NonNull TextView tvLayoutInputTitle, @NonNull TextView tvLayoutInputTitleRequire) {
    this.rootView = rootView;
    this.llInputNameLayout = llInputNameLayout;
    this.tietLayoutInputField1 = tietLayoutInputField1;
    this.tietLayoutInputField2 = tietLayoutInputField2;
    this.tilLayoutInputField1 = tilLayoutInputField1;
    this.tilLayoutInputField2 = tilLayoutInputField2;
    this.tvInputNameError = tvInputNameError;
    this.tvLayoutInputTitle = tvLayoutInputTitle;
    this.tvLayoutInputTitleRequire = tvLayoutInputTitleRequire;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputWithTitleNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputWithTitleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root. Attaching is done by addView below, which
    // fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_input_with_title_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputWithTitleNameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child is present.
      LinearLayout llInputNameLayout = (LinearLayout) rootView;

      // Both edit texts are looked up before their TextInputLayouts. If a whole pair is missing,
      // the message names tiet_layout_input_field1, not til_layout_input_field1.
      id = R.id.tiet_layout_input_field1;
      TextInputEditText tietLayoutInputField1 = ViewBindings.findChildViewById(rootView, id);
      if (tietLayoutInputField1 == null) {
        break missingId;
      }

      id = R.id.tiet_layout_input_field2;
      TextInputEditText tietLayoutInputField2 = ViewBindings.findChildViewById(rootView, id);
      if (tietLayoutInputField2 == null) {
        break missingId;
      }

      id = R.id.til_layout_input_field1;
      TextInputLayout tilLayoutInputField1 = ViewBindings.findChildViewById(rootView, id);
      if (tilLayoutInputField1 == null) {
        break missingId;
      }

      id = R.id.til_layout_input_field2;
      TextInputLayout tilLayoutInputField2 = ViewBindings.findChildViewById(rootView, id);
      if (tilLayoutInputField2 == null) {
        break missingId;
      }

      // The error label is required like the rest: a layout without it fails to bind even if both
      // fields exist.
      id = R.id.tv_input_name_error;
      TextView tvInputNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNameError == null) {
        break missingId;
      }

      id = R.id.tv_layout_input_title;
      TextView tvLayoutInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_layout_input_title_require;
      TextView tvLayoutInputTitleRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutInputTitleRequire == null) {
        break missingId;
      }

      // This second cast is on the same object already cast above, so it cannot fail once reached.
      return new LayoutInputWithTitleNameBinding((LinearLayout) rootView, llInputNameLayout,
          tietLayoutInputField1, tietLayoutInputField2, tilLayoutInputField1, tilLayoutInputField2,
          tvInputNameError, tvLayoutInputTitle, tvLayoutInputTitleRequire);
    }
    // id holds the ID of the lookup that broke out, since each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
