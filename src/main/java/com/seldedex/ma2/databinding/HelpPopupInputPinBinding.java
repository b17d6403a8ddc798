/*
 * Inflates the help_popup_input_pin layout, or binds an inflated copy, and exposes its close
 * TextView over a CardView root. bind finds that one view by ID and throws a NullPointerException
 * naming the ID when it is absent. The private constructor is reached only after the view is
 * found.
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

public final class HelpPopupInputPinBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvHelpClose;

  private HelpPopupInputPinBinding(@NonNull CardView rootView, @NonNull TextView tvHelpClose) {
    this.rootView = rootView;
    this.tvHelpClose = tvHelpClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpPopupInputPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpPopupInputPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters.
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.help_popup_input_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpPopupInputPinBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_help_close;
      TextView tvHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpClose == null) {
        break missingId;
      }

      // The cast requires the popup's top view to be a CardView, which getRoot then returns.
      return new HelpPopupInputPinBinding((CardView) rootView, tvHelpClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
