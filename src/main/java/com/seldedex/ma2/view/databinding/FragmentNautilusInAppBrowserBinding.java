/*
 * Binds the in-app browser layout's web view, toolbar, progress indicator and pull-to-refresh
 * container to typed fields. Inflation runs unattached and optionally adds the view to a parent,
 * then passes it to bind. bind resolves the four children by ID in order and stops at the first
 * missing one, naming it in the exception.
 */
package com.seldedex.ma2.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.seldedex.ma2.view.R;
import com.seldedex.ma2.view.in_app_browser.inner.NautilusWebView;

public final class FragmentNautilusInAppBrowserBinding implements ViewBinding {
    public final NautilusWebView fniabBrowser;

    public final MaterialToolbar fniabHeader;

    public final LinearProgressIndicator fniabProgress;

    public final SwipeRefreshLayout fniabRefresher;

    /**
     * Layout root, cast from the view given to bind once every child has been found.
     */
    private final ConstraintLayout rootView;

    private FragmentNautilusInAppBrowserBinding(ConstraintLayout rootView, NautilusWebView fniabBrowser,
                                                MaterialToolbar fniabHeader, LinearProgressIndicator fniabProgress,
                                                SwipeRefreshLayout fniabRefresher) {
        this.rootView = rootView;
        this.fniabBrowser = fniabBrowser;
        this.fniabHeader = fniabHeader;
        this.fniabProgress = fniabProgress;
        this.fniabRefresher = fniabRefresher;
    }

    public static FragmentNautilusInAppBrowserBinding bind(View view) {
        // id tracks the ID currently being looked up so a failed lookup can name it; the order is
        // browser, header, progress, refresher.
        int id = R.id.fniab_browser;
        NautilusWebView fniabBrowser = (NautilusWebView)ViewBindings.findChildViewById(view, id);
        if (fniabBrowser != null) {
            id = R.id.fniab_header;
            MaterialToolbar fniabHeader = (MaterialToolbar)ViewBindings.findChildViewById(view, id);
            if (fniabHeader != null) {
                id = R.id.fniab_progress;
                LinearProgressIndicator fniabProgress = (LinearProgressIndicator)ViewBindings.findChildViewById(view, id);
                if (fniabProgress != null) {
                    id = R.id.fniab_refresher;
                    SwipeRefreshLayout fniabRefresher = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, id);
                    // The refresher is checked last; only after all four are found is the root
                    // cast to ConstraintLayout and the binding created.
                    if (fniabRefresher != null)
                        return new FragmentNautilusInAppBrowserBinding((ConstraintLayout)view, fniabBrowser, fniabHeader, fniabProgress, fniabRefresher);
                }
            }
        }
        // If fniab_progress is absent, say, the browser and header lookups pass, id is left at
        // R.id.fniab_progress, and the exception message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentNautilusInAppBrowserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNautilusInAppBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, which bind needs,
        // rather than the parent.
        View view = inflater.inflate(R.layout.fragment_nautilus_in_app_browser, parent, false);
        // A true flag with a null parent fails here with NullPointerException.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
