/*
 * Binds the error-list layout's container, reload button, message and title. The layout is
 * inflated directly into a required parent, and bind then runs on that parent, so the binding's
 * root is the parent rather than a new view. bind resolves the four children in order and throws
 * naming the first missing ID.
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

public final class ViewListErrorBinding implements ViewBinding {
    public final LinearLayoutCompat layoutRootError;

    public final MaterialButton viewButtonErrorReload;

    public final AppCompatTextView viewTextErrorMessage;

    public final AppCompatTextView viewTextErrorTitle;

    /**
     * The view passed to bind; through inflate this is the parent that received the layout, stored
     * without a cast.
     */
    private final View rootView;

    private ViewListErrorBinding(View rootView, LinearLayoutCompat layoutRootError,
                                 MaterialButton viewButtonErrorReload, AppCompatTextView viewTextErrorMessage,
                                 AppCompatTextView viewTextErrorTitle) {
        this.rootView = rootView;
        this.layoutRootError = layoutRootError;
        this.viewButtonErrorReload = viewButtonErrorReload;
        this.viewTextErrorMessage = viewTextErrorMessage;
        this.viewTextErrorTitle = viewTextErrorTitle;
    }

    public static ViewListErrorBinding bind(View view) {
        // Each lookup first sets id, so if a lookup returns null the exception can name exactly
        // that view.
        int id = R.id.layout_root_error;
        LinearLayoutCompat layoutRootError = (LinearLayoutCompat)ViewBindings.findChildViewById(view, id);
        if (layoutRootError != null) {
            id = R.id.view_button_error_reload;
            MaterialButton viewButtonErrorReload = (MaterialButton)ViewBindings.findChildViewById(view, id);
            if (viewButtonErrorReload != null) {
                id = R.id.view_text_error_message;
                AppCompatTextView viewTextErrorMessage = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                if (viewTextErrorMessage != null) {
                    id = R.id.view_text_error_title;
                    AppCompatTextView viewTextErrorTitle = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                    if (viewTextErrorTitle != null)
                        return new ViewListErrorBinding(view, layoutRootError, viewButtonErrorReload, viewTextErrorMessage, viewTextErrorTitle);
                }
            }
        }
        // For example, with view_text_error_message missing, the container and button are found,
        // id stays R.id.view_text_error_message, and the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ViewListErrorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout must be added into a real parent, so a null parent throws
        // NullPointerException with the message "parent".
        if (parent != null) {
            inflater.inflate(R.layout.view_list_error, parent);
            // Binding the parent works because the line above added the layout's views into it.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public View getRoot() {
        return this.rootView;
    }
}
