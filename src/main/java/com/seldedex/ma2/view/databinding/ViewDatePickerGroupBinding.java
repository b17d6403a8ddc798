/*
 * Gives typed access to the date picker group's container, date text, icon and title. inflate
 * produces an unattached layout, optionally adds it to the parent, and hands it to bind. bind
 * looks up the four children in order and throws with the first missing ID.
 */
package com.seldedex.ma2.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.seldedex.ma2.view.R;

public final class ViewDatePickerGroupBinding implements ViewBinding {
    public final LinearLayout datePickerLayout;

    public final MaterialTextView dateText;

    public final ImageView iconImage;

    /**
     * Root LinearLayout: the view passed to bind, stored only after all children were found.
     */
    private final LinearLayout rootView;

    public final MaterialTextView titleText;

    private ViewDatePickerGroupBinding(LinearLayout rootView, LinearLayout datePickerLayout,
                                       MaterialTextView dateText, ImageView iconImage,
                                       MaterialTextView titleText) {
        this.rootView = rootView;
        this.datePickerLayout = datePickerLayout;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public static ViewDatePickerGroupBinding bind(View view) {
        // Lookups go container, date text, icon, title; id always holds the current one so the
        // failure path can report it.
        int id = R.id.date_picker_layout;
        LinearLayout datePickerLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
        if (datePickerLayout != null) {
            id = R.id.date_text;
            MaterialTextView dateText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
            if (dateText != null) {
                id = R.id.icon_image;
                ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = R.id.title_text;
                    MaterialTextView titleText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                    // The root is cast to LinearLayout only after all four lookups succeed, so a
                    // missing child is reported before any cast can fail.
                    if (titleText != null)
                        return new ViewDatePickerGroupBinding((LinearLayout)view, datePickerLayout, dateText, iconImage, titleText);
                }
            }
        }
        // getResourceName turns the failing ID into its full name for the message, for example
        // package:id/date_text when the date text is missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ViewDatePickerGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewDatePickerGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Any parent only supplies layout parameters here; attaching, if requested, happens on the
        // next line.
        View view = inflater.inflate(R.layout.view_date_picker_group, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
