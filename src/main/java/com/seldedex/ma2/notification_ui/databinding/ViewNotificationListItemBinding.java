/*
 * Inflates a notification list row and binds its root LinearLayout, image view, text container,
 * message text and send-time text to public final fields. The root is stored twice, as rootView
 * and as constraint, so that field needs no lookup and cannot be missing. Both inflate overloads
 * funnel into bind, which checks the four child views in a fixed order and throws on the first one
 * that is absent, so a returned binding has no null fields.
 */
package com.seldedex.ma2.notification_ui.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.notification_ui.R;

public final class ViewNotificationListItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout constraint;

    public final ImageView imageViewContent;

    public final LinearLayout textViewLayout;

    public final TextView textViewMessage;

    public final TextView textViewSendDatetime;

    private ViewNotificationListItemBinding(
            LinearLayout rootView,
            LinearLayout constraint,
            ImageView imageViewContent,
            LinearLayout textViewLayout,
            TextView textViewMessage,
            TextView textViewSendDatetime) {
        this.rootView = rootView;
        this.constraint = constraint;
        this.imageViewContent = imageViewContent;
        this.textViewLayout = textViewLayout;
        this.textViewMessage = textViewMessage;
        this.textViewSendDatetime = textViewSendDatetime;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
            @SuppressLint({"InvalidNullabilityOverride", "RestrictedApi"}) @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params; attaching happens in the branch below, which
        // needs viewGroup to be non-null when attachToParent is true.
        @NonNull View root = inflater.inflate(R.layout.view_notification_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNotificationListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself is the "constraint" layout
            LinearLayout constraint = (LinearLayout) rootView;

            // Lookups run in the order image, text layout, message, send time; if the message view
            // is missing, the code breaks with id = R.id.text_view_message, and
            // text_view_send_datetime is never checked.
            id = R.id.image_view_content;
            ImageView imageViewContent = ViewBindings.findChildViewById(rootView, id);
            if (imageViewContent == null) {
                break missingId;
            }

            id = R.id.text_view_layout;
            LinearLayout textViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (textViewLayout == null) {
                break missingId;
            }

            id = R.id.text_view_message;
            TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewMessage == null) {
                break missingId;
            }

            id = R.id.text_view_send_datetime;
            TextView textViewSendDatetime = ViewBindings.findChildViewById(rootView, id);
            if (textViewSendDatetime == null) {
                break missingId;
            }

            // rootView is cast again for the root field; both casts throw ClassCastException if
            // the row's root is not a LinearLayout.
            return new ViewNotificationListItemBinding((LinearLayout) rootView, constraint, imageViewContent,
                    textViewLayout, textViewMessage, textViewSendDatetime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception names the view by its resource entry rather than by its numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
