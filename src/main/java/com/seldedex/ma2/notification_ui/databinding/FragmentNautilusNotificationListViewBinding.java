/*
 * Inflates the notification list fragment layout and binds its root LinearLayout, list state view,
 * RecyclerView, SwipeRefreshLayout and toolbar to public final fields. Both inflate overloads
 * route to bind, which checks each view in a fixed order and throws on the first one that is
 * absent, so a returned binding has every field non-null. The fields are set once in the private
 * constructor, and bind is the only place that calls it.
 */
package com.seldedex.ma2.notification_ui.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.notification_ui.R;
import com.seldedex.ma2.view.NautilusListStateView;

public final class FragmentNautilusNotificationListViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final NautilusListStateView listStateView;

    public final RecyclerView recycler;

    public final SwipeRefreshLayout swipeRefresh;

    public final MaterialToolbar toolbar;

    private FragmentNautilusNotificationListViewBinding(
            LinearLayout rootView,
            NautilusListStateView listStateView,
            RecyclerView recycler,
            SwipeRefreshLayout swipeRefresh,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.listStateView = listStateView;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentNautilusNotificationListViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from a container and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNautilusNotificationListViewBinding inflate(
            @NonNull LayoutInflater inflater, @SuppressLint({"InvalidNullabilityOverride", "RestrictedApi"}) @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches here; the parent only supplies layout params, and the optional
        // addView below does the attaching, which needs a non-null viewGroup.
        @NonNull View root = inflater.inflate(R.layout.fragment_nautilus_notification_list_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNautilusNotificationListViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to that view's id; for example, if the
        // recycler is missing, id is R.id.recycler and the message names it, even if the later
        // views are missing too.
        missingId: {
            id = R.id.list_state_view;
            NautilusListStateView listStateView = ViewBindings.findChildViewById(rootView, id);
            if (listStateView == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentNautilusNotificationListViewBinding((LinearLayout) rootView, listStateView,
                    recycler, swipeRefresh, toolbar);
        }
        // getResourceName turns the numeric id into a package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
