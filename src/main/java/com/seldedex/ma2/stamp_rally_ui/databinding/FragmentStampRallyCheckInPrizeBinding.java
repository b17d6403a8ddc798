/*
 * Binds the check-in prize layout, a ConstraintLayout root holding a close button, a prize
 * RecyclerView and a title text. inflate always inflates unattached and then calls bind, which
 * resolves each required child by resource ID and either returns a fully populated binding or
 * throws. The constraint field is the root itself rather than a looked-up child.
 */
package com.seldedex.ma2.stamp_rally_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.stamp_rally_ui.R;

public final class FragmentStampRallyCheckInPrizeBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout constraint;

@NonNull
public final ImageButton imageButtonClose;

@NonNull
public final RecyclerView recyclerPrize;

@NonNull
public final TextView textViewTitle;

private FragmentStampRallyCheckInPrizeBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout constraint, @NonNull ImageButton imageButtonClose,
        @NonNull RecyclerView recyclerPrize, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.imageButtonClose = imageButtonClose;
    this.recyclerPrize = recyclerPrize;
    this.textViewTitle = textViewTitle;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentStampRallyCheckInPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentStampRallyCheckInPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own view; adding to the parent happens only
    // when asked afterwards, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stamp_rally_check_in_prize, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentStampRallyCheckInPrizeBinding bind(@NonNull View rootView) {
    ConstraintLayout constraint = (ConstraintLayout) rootView;

    int id;
    // Each lookup assigns id before searching, so breaking out of this labelled block leaves id
    // holding the first ID not found; lookups run in the order close button, prize list, title.
    missingId:
    {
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

        return new FragmentStampRallyCheckInPrizeBinding((ConstraintLayout) rootView, constraint,
                imageButtonClose, recyclerPrize, textViewTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so an absent title,
    // for example, is reported by its text_view_title name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
