/*
 * Binds the card reissue screen layout, whose root is a ConstraintLayout, to six public fields:
 * two MaterialButton views, a LinearLayout, two TextView views and a MaterialToolbar. The inflate
 * overloads build activity_card_reissue and pass its root to bind. bind looks each child up in
 * declaration order and throws NullPointerException with the first id that is missing.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.R;

public final class ActivityCardReissueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bActivityCardReissueStep1;

  @NonNull
  public final MaterialButton bActivityCardReissueStep2;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final MaterialToolbar topAppBar2;

  @NonNull
  public final TextView tvLogout;

  /**
   * Stores references that bind has already verified as non-null; being private, it cannot be
   * reached without going through bind.
   */
  private ActivityCardReissueBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bActivityCardReissueStep1,
      @NonNull MaterialButton bActivityCardReissueStep2, @NonNull LinearLayout linearLayout7,
      @NonNull TextView textView5, @NonNull MaterialToolbar topAppBar2,
      @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.bActivityCardReissueStep1 = bActivityCardReissueStep1;
    this.bActivityCardReissueStep2 = bActivityCardReissueStep2;
    this.linearLayout7 = linearLayout7;
    this.textView5 = textView5;
    this.topAppBar2 = topAppBar2;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardReissueBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardReissueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that parent while
    // keeping the returned view the layout root.
    View root = inflater.inflate(R.layout.activity_card_reissue, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, as addView is invoked on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardReissueBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The id is stored before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.b_activity_card_reissue_step1;
      MaterialButton bActivityCardReissueStep1 = ViewBindings.findChildViewById(rootView, id);
      if (bActivityCardReissueStep1 == null) {
        break missingId;
      }

      id = R.id.b_activity_card_reissue_step2;
      MaterialButton bActivityCardReissueStep2 = ViewBindings.findChildViewById(rootView, id);
      if (bActivityCardReissueStep2 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      // tv_logout is the last lookup, so it is reported only when every earlier child was present.
      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // All six lookups succeeded; only the root cast can still fail here, with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityCardReissueBinding((ConstraintLayout) rootView, bActivityCardReissueStep1,
          bActivityCardReissueStep2, linearLayout7, textView5, topAppBar2, tvLogout);
    }
    // For a missing textView5 this yields a name such as <package>:id/textView5, which the next
    // line appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
