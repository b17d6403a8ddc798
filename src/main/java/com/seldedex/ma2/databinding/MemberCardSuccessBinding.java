/*
 * Gives typed access to the four required child views of the member_card_success resource. Either
 * inflate overload inflates the layout and passes it to bind. bind finds each child under the
 * root, casts the root to LinearLayout and builds the binding through the private constructor. The
 * fields are final and set once, so they always refer to the views found at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class MemberCardSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialToolbar topAppBar2;

  @NonNull
  public final TextView tvSuccess;

  private MemberCardSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView4,
      @NonNull TextView textView, @NonNull MaterialToolbar topAppBar2,
      @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.textView = textView;
    this.topAppBar2 = topAppBar2;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the call returns the inflated root rather
    // than the parent. When attachToParent is true, the root is added below, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.member_card_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberCardSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Each lookup first stores its ID in id, so a break leaves the missing ID there for the
    // message. For example, if imageView4 and textView resolve but topAppBar2 does not, the
    // exception names topAppBar2.
    missingId: {
      id = R.id.imageView4;
      // The result is cast to the assigned type, so a view with this ID of another class throws a
      // ClassCastException.
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a LinearLayout or this cast
      // fails.
      return new MemberCardSuccessBinding((LinearLayout) rootView, imageView4, textView,
          topAppBar2, tvSuccess);
    }
    // Maps the numeric ID to its resource name so the message shows a readable entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
