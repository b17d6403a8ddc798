/*
 * Inflates the help_popup_login layout, or binds an inflated copy, and exposes a content TextView
 * and a close TextView under a CardView root. bind looks both up by ID, content first, and builds
 * the instance through the private constructor only when both exist. Otherwise it throws, naming
 * the first missing ID.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class HelpPopupLoginBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvContentHelp;

  @NonNull
  public final TextView tvHelpClose;

  private HelpPopupLoginBinding(@NonNull CardView rootView, @NonNull TextView tvContentHelp,
      @NonNull TextView tvHelpClose) {
    this.rootView = rootView;
    this.tvContentHelp = tvContentHelp;
    this.tvHelpClose = tvHelpClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpPopupLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not turned into layout parameters,
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpPopupLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_popup_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpPopupLoginBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_content_help;
      TextView tvContentHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHelp == null) {
        break missingId;
      }

      // This line is reached only if the content view was found, so when both are absent the
      // message names tv_content_help.
      id = R.id.tv_help_close;
      TextView tvHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpClose == null) {
        break missingId;
      }

      return new HelpPopupLoginBinding((CardView) rootView, tvContentHelp, tvHelpClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
