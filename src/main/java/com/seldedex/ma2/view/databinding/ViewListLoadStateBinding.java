/*
 * Binds a container holding the empty, error and loading state views. The layout is inflated
 * directly into a required parent, and bind then runs on that parent. bind looks up the three
 * state views in order and throws with the first missing ID, and the binding's root is the parent.
 */
package com.seldedex.ma2.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.view.NautilusListEmptyView;
import com.seldedex.ma2.view.NautilusListErrorView;
import com.seldedex.ma2.view.NautilusLoadingView;
import com.seldedex.ma2.view.R;

public final class ViewListLoadStateBinding implements ViewBinding {
    public final NautilusListEmptyView viewEmpty;

    public final NautilusListErrorView viewError;

    public final NautilusLoadingView viewLoading;

    /**
     * The view given to bind; via inflate this is the parent, not a new layout root.
     */
    private final View rootView;

    private ViewListLoadStateBinding(View rootView, NautilusListEmptyView viewEmpty,
                                     NautilusListErrorView viewError, NautilusLoadingView viewLoading) {
        this.rootView = rootView;
        this.viewEmpty = viewEmpty;
        this.viewError = viewError;
        this.viewLoading = viewLoading;
    }

    public static ViewListLoadStateBinding bind(View view) {
        // id is set before each lookup so the failure path reports the view that was not found.
        int id = R.id.view_empty;
        NautilusListEmptyView viewEmpty = (NautilusListEmptyView)ViewBindings.findChildViewById(view, id);
        if (viewEmpty != null) {
            id = R.id.view_error;
            NautilusListErrorView viewError = (NautilusListErrorView)ViewBindings.findChildViewById(view, id);
            if (viewError != null) {
                id = R.id.view_loading;
                NautilusLoadingView viewLoading = (NautilusLoadingView)ViewBindings.findChildViewById(view, id);
                if (viewLoading != null)
                    return new ViewListLoadStateBinding(view, viewEmpty, viewError, viewLoading);
            }
        }
        // With view_error missing, for example, the empty view is found, id stays R.id.view_error,
        // and the message names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ViewListLoadStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent cannot receive the layout, so it throws NullPointerException with the
        // message "parent".
        if (parent != null) {
            inflater.inflate(R.layout.view_list_load_state, parent);
            // Binding the parent works because the layout was added into it on the line above.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public View getRoot() {
        return this.rootView;
    }
}
