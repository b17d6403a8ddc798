/*
 * Binds the empty-list layout's container, reload button, message and title. Unlike the fragment
 * bindings, the layout is inflated straight into a required parent, and bind runs on that parent,
 * so the binding's root is the parent itself. bind resolves the four children in order and throws
 * on the first missing ID.
 */
package com.seldedex.ma2.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.view.R;

public final class ViewListEmptyBinding implements ViewBinding {
    public final LinearLayoutCompat layoutRootEmpty;

    public final MaterialButton viewButtonEmptyReload;

    public final AppCompatTextView viewTextEmptyMessage;

    public final AppCompatTextView viewTextEmptyTitle;

    /**
     * Holds the view bind was given; when created through inflate that is the parent, kept as a
     * plain View with no cast.
     */
    private final View rootView;

    private ViewListEmptyBinding(View rootView, LinearLayoutCompat layoutRootEmpty,
                                 MaterialButton viewButtonEmptyReload, AppCompatTextView viewTextEmptyMessage,
                                 AppCompatTextView viewTextEmptyTitle) {
        this.rootView = rootView;
        this.layoutRootEmpty = layoutRootEmpty;
        this.viewButtonEmptyReload = viewButtonEmptyReload;
        this.viewTextEmptyMessage = viewTextEmptyMessage;
        this.viewTextEmptyTitle = viewTextEmptyTitle;
    }

    public static ViewListEmptyBinding bind(View view) {
        // id records the ID under lookup so a missing child can be named in the exception.
        int id = R.id.layout_root_empty;
        LinearLayoutCompat layoutRootEmpty = (LinearLayoutCompat)ViewBindings.findChildViewById(view, id);
        if (layoutRootEmpty != null) {
            id = R.id.view_button_empty_reload;
            MaterialButton viewButtonEmptyReload = (MaterialButton)ViewBindings.findChildViewById(view, id);
            if (viewButtonEmptyReload != null) {
                id = R.id.view_text_empty_message;
                AppCompatTextView viewTextEmptyMessage = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                if (viewTextEmptyMessage != null) {
                    id = R.id.view_text_empty_title;
                    AppCompatTextView viewTextEmptyTitle = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                    if (viewTextEmptyTitle != null)
                        return new ViewListEmptyBinding(view, layoutRootEmpty, viewButtonEmptyReload, viewTextEmptyMessage, viewTextEmptyTitle);
                }
            }
        }
        // For example, if the reload button is missing, id is R.id.view_button_empty_reload and
        // the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ViewListEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent is required because the layout is added directly into it; a null parent
        // throws NullPointerException with the message "parent".
        if (parent != null) {
            // This inflate call attaches the layout to the parent, so bind then searches the
            // parent, which may also hold other children.
            inflater.inflate(R.layout.view_list_empty, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public View getRoot() {
        return this.rootView;
    }
}
