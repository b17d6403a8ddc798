/*
 * Ties the common list layout's nine child views (empty state, error state, progress indicator and
 * list) to typed public fields so callers need no lookups of their own. Either inflate overload
 * inflates the layout unattached, optionally adds it to the parent, and then passes the new view
 * to bind. bind resolves every child by ID in a fixed order and fails on the first one it cannot
 * find. An instance only holds these references and does no work after construction.
 */
package com.seldedex.ma2.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.view.R;

public final class FragmentNautilusCommonListBinding implements ViewBinding {
    public final ImageView emptyImageView;

    public final TextView emptyTextView;

    public final ConstraintLayout emptyView;

    public final Button errorButton;

    public final ImageView errorImageView;

    public final TextView errorTextView;

    public final ConstraintLayout errorView;

    public final ProgressBar progressCircular;

    public final RecyclerView recycler;

    /**
     * Layout root, exposed only through getRoot; it is the same view that was passed to bind, cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private FragmentNautilusCommonListBinding(ConstraintLayout rootView, ImageView emptyImageView,
                                              TextView emptyTextView, ConstraintLayout emptyView, Button errorButton, ImageView errorImageView,
                                              TextView errorTextView, ConstraintLayout errorView, ProgressBar progressCircular,
                                              RecyclerView recycler) {
        this.rootView = rootView;
        this.emptyImageView = emptyImageView;
        this.emptyTextView = emptyTextView;
        this.emptyView = emptyView;
        this.errorButton = errorButton;
        this.errorImageView = errorImageView;
        this.errorTextView = errorTextView;
        this.errorView = errorView;
        this.progressCircular = progressCircular;
        this.recycler = recycler;
    }

    public static FragmentNautilusCommonListBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // missing view's ID for the error below.
        int id = R.id.empty_image_view;
        ImageView emptyImageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (emptyImageView != null) {
            id = R.id.empty_text_view;
            TextView emptyTextView = (TextView)ViewBindings.findChildViewById(view, id);
            if (emptyTextView != null) {
                id = R.id.empty_view;
                ConstraintLayout emptyView = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                if (emptyView != null) {
                    id = R.id.error_button;
                    Button errorButton = (Button)ViewBindings.findChildViewById(view, id);
                    if (errorButton != null) {
                        id = R.id.error_image_view;
                        ImageView errorImageView = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (errorImageView != null) {
                            id = R.id.error_text_view;
                            TextView errorTextView = (TextView)ViewBindings.findChildViewById(view, id);
                            if (errorTextView != null) {
                                id = R.id.error_view;
                                ConstraintLayout errorView = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                if (errorView != null) {
                                    id = R.id.progress_circular;
                                    ProgressBar progressCircular = (ProgressBar)ViewBindings.findChildViewById(view, id);
                                    if (progressCircular != null) {
                                        id = R.id.recycler;
                                        RecyclerView recycler = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                        // Only when all nine lookups succeed is the root cast to
                                        // ConstraintLayout and the binding built; a root of
                                        // another type would throw ClassCastException here.
                                        if (recycler != null)
                                            return new FragmentNautilusCommonListBinding((ConstraintLayout)view, emptyImageView, emptyTextView, emptyView, errorButton, errorImageView, errorTextView, errorView, progressCircular, recycler);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup fails: if no child has error_button, for example, id
        // equals R.id.error_button and the message ends with that resource's full name in the form
        // package:id/error_button.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentNautilusCommonListBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater cannot resolve the root's layout_ attributes, and the view
        // is returned unattached.
        return inflate(inflater, null, false);
    }

    public static FragmentNautilusCommonListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the layout root
        // rather than the parent and bind can cast it; a given parent only supplies layout
        // parameters here.
        View view = inflater.inflate(R.layout.fragment_nautilus_common_list, parent, false);
        // Attaching happens by hand after inflation; passing true with a null parent throws
        // NullPointerException here.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
