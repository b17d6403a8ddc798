/*
 * Binds the completion layout, whose root is a CardView; below it bind finds a ConstraintLayout, a
 * close button, a completion image and a message text. bind stops at the first child that is
 * absent and builds the binding only when every lookup succeeds, while the inflate overloads
 * inflate the layout unattached and then delegate to bind.
 */
package com.seldedex.ma2.stamp_rally_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.stamp_rally_ui.R;

public final class FragmentStampRallyCompleteBinding implements ViewBinding {
@NonNull
private final CardView rootView;

@NonNull
public final ConstraintLayout constraint;

@NonNull
public final ImageButton imageButtonClose;

@NonNull
public final ImageView imageViewComplete;

@NonNull
public final TextView textViewMessage;

private FragmentStampRallyCompleteBinding(@NonNull CardView rootView, @NonNull ConstraintLayout constraint,
        @NonNull ImageButton imageButtonClose, @NonNull ImageView imageViewComplete,
        @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.imageButtonClose = imageButtonClose;
    this.imageViewComplete = imageViewComplete;
    this.textViewMessage = textViewMessage;
}

@NonNull
@Override
public CardView getRoot() {
    return rootView;
}

@NonNull
public static FragmentStampRallyCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentStampRallyCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the inflated layout itself; attaching is done by hand
    // afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stamp_rally_complete, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentStampRallyCompleteBinding bind(@NonNull View rootView) {
    // Unlike the check-in prize binding, constraint is a child found by ID rather than the root,
    // so there are four lookups: constraint, close button, image, message. id is set before each
    // one, so breaking out of the labelled block leaves it on the missing view's ID for the
    // message below.
    int id;
    missingId:
    {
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

        id = R.id.image_view_complete;
        ImageView imageViewComplete = ViewBindings.findChildViewById(rootView, id);
        if (imageViewComplete == null) {
            break missingId;
        }

        id = R.id.text_view_message;
        TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
        if (textViewMessage == null) {
            break missingId;
        }

        // The cast of the root runs only after all four children are found; a root that is not a
        // CardView fails here with ClassCastException.
        return new FragmentStampRallyCompleteBinding((CardView) rootView, constraint, imageButtonClose,
                imageViewComplete, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
