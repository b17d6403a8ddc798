/*
 * Gives typed access to the three required child views of the popup_read_policy resource, whose
 * root is a CardView. Both inflate overloads end in bind, which looks each child up by ID under
 * the root and builds the binding. No settings or content are applied to the WebView here; callers
 * receive it exactly as inflated.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class PopupReadPolicyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvHelpClosePolicy;

  @NonNull
  public final TextView tvTitleDialogWebview;

  @NonNull
  public final WebView wvDialogReadPolicy;

  private PopupReadPolicyBinding(@NonNull CardView rootView, @NonNull TextView tvHelpClosePolicy,
      @NonNull TextView tvTitleDialogWebview, @NonNull WebView wvDialogReadPolicy) {
    this.rootView = rootView;
    this.tvHelpClosePolicy = tvHelpClosePolicy;
    this.tvTitleDialogWebview = tvTitleDialogWebview;
    this.wvDialogReadPolicy = wvDialogReadPolicy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReadPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReadPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflated root is returned instead of the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.popup_read_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReadPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // id is updated before each lookup so a break leaves the missing ID in it. For example, if
    // both text views resolve but wv_dialog_read_policy does not, the message names
    // wv_dialog_read_policy.
    missingId: {
      id = R.id.tv_help_close_policy;
      TextView tvHelpClosePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpClosePolicy == null) {
        break missingId;
      }

      id = R.id.tv_title_dialog_webview;
      TextView tvTitleDialogWebview = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialogWebview == null) {
        break missingId;
      }

      id = R.id.wv_dialog_read_policy;
      // A view with this ID that is not a WebView fails this assignment with a ClassCastException.
      WebView wvDialogReadPolicy = ViewBindings.findChildViewById(rootView, id);
      if (wvDialogReadPolicy == null) {
        break missingId;
      }

      // Reached only when all three views were found. A root that is not a CardView fails this
      // cast.
      return new PopupReadPolicyBinding((CardView) rootView, tvHelpClosePolicy,
          tvTitleDialogWebview, wvDialogReadPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
