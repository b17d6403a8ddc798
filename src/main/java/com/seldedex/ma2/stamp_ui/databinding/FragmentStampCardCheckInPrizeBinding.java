/*
 * Binds the fragment_stamp_card_check_in_prize layout, whose root is a CardView, to four typed
 * children: a ConstraintLayout, a close ImageButton, a RecyclerView and a title TextView. Callers
 * either inflate a fresh view, optionally adding it to a parent, or hand an existing view to bind.
 * Both routes end in bind, which looks up the four children in a fixed order and builds the object
 * only when it finds all of them.
 */
package com.seldedex.ma2.stamp_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.stamp_ui.R;

public final class FragmentStampCardCheckInPrizeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final RecyclerView recyclerPrize;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only reachable from bind, after every lookup has returned a view, so all five fields are
   * non-null.
   */
  private FragmentStampCardCheckInPrizeBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageButton imageButtonClose,
      @NonNull RecyclerView recyclerPrize, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.imageButtonClose = imageButtonClose;
    this.recyclerPrize = recyclerPrize;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStampCardCheckInPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStampCardCheckInPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stamp_card_check_in_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStampCardCheckInPrizeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // The id variable always holds the id being looked up, so when a lookup fails and the block is
    // left, the code after it names exactly that view. Checks run constraint, image_button_close,
    // recycler_prize, text_view_title. If only the close button is missing, constraint is found,
    // id is R.id.image_button_close, and the exception message ends with that id's full resource
    // name.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.image_button_close;
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.recycler_prize;
      RecyclerView recyclerPrize = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrize == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentStampCardCheckInPrizeBinding((CardView) rootView, constraint,
          imageButtonClose, recyclerPrize, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
