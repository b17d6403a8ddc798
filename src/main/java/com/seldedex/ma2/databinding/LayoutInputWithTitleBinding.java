/*
 * Binds the layout_input_with_title view tree, whose root is a ConstraintLayout, to typed fields
 * for its help icon, input field and three text labels. inflate builds the tree and always ends in
 * bind. bind finds six children by ID in a fixed order and stops at the first one missing.
 * Otherwise it passes them, with the root, to the private constructor. The root is stored twice,
 * as rootView and as llInputLayout, so both fields name the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

public final class LayoutInputWithTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  /**
   * Holds the root view itself, the same object getRoot returns, rather than a separate child.
   */
  @NonNull
  public final ConstraintLayout llInputLayout;

  @NonNull
  public final TextInputEditText tietLayoutInputField;

  @NonNull
  public final TextInputLayout tilLayoutInputField;

  @NonNull
  public final TextView tvExplainTitle;

  @NonNull
  public final TextView tvLayoutInputTitle;

  @NonNull
  public final TextView tvLayoutInputTitleRequire;

  private LayoutInputWithTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHelp,
      @NonNull ConstraintLayout llInputLayout, @NonNull TextInputEditText tietLayoutInputField,
      @NonNull TextInputLayout tilLayoutInputField, @NonNull TextView tvExplainTitle,
      @NonNull TextView tvLayoutInputTitle, @NonNull TextView tvLayoutInputTitleRequire) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.llInputLayout = llInputLayout;
    this.tietLayoutInputField = tietLayoutInputField;
    this.tilLayoutInputField = tilLayoutInputField;
    this.tvExplainTitle = tvExplainTitle;
    this.tvLayoutInputTitle = tvLayoutInputTitle;
    this.tvLayoutInputTitleRequire = tvLayoutInputTitleRequire;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params without attaching it.
    // Attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_input_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputWithTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup leaves the labelled block with break and skips the return. The code after
    // the block therefore runs only when a view is missing.
    missingId: {
      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      // Needs no lookup because the root fills this field. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, but only once the help icon has been found.
      ConstraintLayout llInputLayout = (ConstraintLayout) rootView;

      id = R.id.tiet_layout_input_field;
      TextInputEditText tietLayoutInputField = ViewBindings.findChildViewById(rootView, id);
      if (tietLayoutInputField == null) {
        break missingId;
      }

      id = R.id.til_layout_input_field;
      TextInputLayout tilLayoutInputField = ViewBindings.findChildViewById(rootView, id);
      if (tilLayoutInputField == null) {
        break missingId;
      }

      id = R.id.tv_explain_title;
      TextView tvExplainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainTitle == null) {
        break missingId;
      }

      id = R.id.tv_layout_input_title;
      TextView tvLayoutInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutInputTitle == null) {
        break missingId;
      }

      // Example: when both the input title and the required marker are absent, the earlier check
      // on tv_layout_input_title breaks first, so only that ID appears in the message.
      id = R.id.tv_layout_input_title_require;
      TextView tvLayoutInputTitleRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutInputTitleRequire == null) {
        break missingId;
      }

      return new LayoutInputWithTitleBinding((ConstraintLayout) rootView, ivHelp, llInputLayout,
          tietLayoutInputField, tilLayoutInputField, tvExplainTitle, tvLayoutInputTitle,
          tvLayoutInputTitleRequire);
    }
    // getResourceName turns the numeric ID into "package:type/entry" form, for example
    // "com.seldedex.ma2:id/iv_help".
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException whose message is the fixed prefix
    // joined to the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
