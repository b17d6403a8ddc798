/*
 * Binds the stamp rally prize item layout, a CardView root with six required children including a
 * Barrier, a MaterialButton and a ShapeableImageView, to typed public fields. inflate creates the
 * view tree, optionally attaches it to a parent, and hands the root to bind. bind resolves each
 * child by id in turn and either returns a filled holder or throws, naming the first id it could
 * not find.
 */
package com.seldedex.ma2.stamp_rally_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.seldedex.ma2.stamp_rally_ui.R;

public final class ViewStampRallyPrizeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The Barrier is a constraint helper, but it is looked up and required like the visible
   * children, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton buttonExchange;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ShapeableImageView imageViewPrize;

  @NonNull
  public final TextView textViewExchangeLimitDatetime;

  @NonNull
  public final TextView textViewTitle;

  private ViewStampRallyPrizeItemBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton buttonExchange, @NonNull ConstraintLayout constraint,
      @NonNull ShapeableImageView imageViewPrize,
      @NonNull TextView textViewExchangeLimitDatetime, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonExchange = buttonExchange;
    this.constraint = constraint;
    this.imageViewPrize = imageViewPrize;
    this.textViewExchangeLimitDatetime = textViewExchangeLimitDatetime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStampRallyPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStampRallyPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so bind gets the item root; the manual
    // addView below does any attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stamp_rally_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStampRallyPrizeItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so it identifies the failing child when control breaks out of
    // the block.
    int id;
    missingId: {
      id = R.id.barrier;
      // Any lookup that returns null breaks out at once; for example, with barrier and
      // button_exchange present but constraint absent, the remaining three lookups are skipped and
      // id stays R.id.constraint.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_exchange;
      MaterialButton buttonExchange = ViewBindings.findChildViewById(rootView, id);
      if (buttonExchange == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.image_view_prize;
      ShapeableImageView imageViewPrize = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrize == null) {
        break missingId;
      }

      id = R.id.text_view_exchange_limit_datetime;
      TextView textViewExchangeLimitDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewExchangeLimitDatetime == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a CardView fails here with
      // ClassCastException.
      return new ViewStampRallyPrizeItemBinding((CardView) rootView, barrier, buttonExchange,
          constraint, imageViewPrize, textViewExchangeLimitDatetime, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is resolved from the id that was left set, so the message names the exact
    // missing child rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
