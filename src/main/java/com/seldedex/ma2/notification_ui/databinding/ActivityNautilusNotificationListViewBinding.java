/*
 * Inflates the notification list activity layout and holds typed references to its LinearLayout
 * root and its one required FrameLayout container. Both inflate overloads end in bind, which looks
 * the container up by id and throws at once, naming the resource, if it is absent, so a returned
 * binding never has a null field.
 */
package com.seldedex.ma2.notification_ui.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.notification_ui.R;

public final class ActivityNautilusNotificationListViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout notificationListContainer;

    private ActivityNautilusNotificationListViewBinding(
            LinearLayout rootView,
            FrameLayout notificationListContainer) {
        this.rootView = rootView;
        this.notificationListContainer = notificationListContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityNautilusNotificationListViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNautilusNotificationListViewBinding inflate(
            @NonNull LayoutInflater inflater, @SuppressLint({"InvalidNullabilityOverride", "RestrictedApi"}) @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so its layout params are applied; attaching is done by hand
        // below, so attachToParent true needs a non-null viewGroup.
        @NonNull View root = inflater.inflate(R.layout.activity_nautilus_notification_list_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNautilusNotificationListViewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the missing view's id,
        // which the code after the block turns into a readable resource name.
        missingId: {
            id = R.id.notification_list_container;
            FrameLayout notificationListContainer = ViewBindings.findChildViewById(rootView, id);
            if (notificationListContainer == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityNautilusNotificationListViewBinding((LinearLayout) rootView, notificationListContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
