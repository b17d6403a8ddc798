/*
 * Holds the activity_stamp_rally_list layout, which consists of a single FragmentContainerView
 * acting as both root and stampRallyListContainer. Both inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and then hand the view to bind, which builds the
 * binding.
 */
package com.seldedex.ma2.stamp_rally_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.seldedex.ma2.stamp_rally_ui.R;

public final class ActivityStampRallyListBinding implements ViewBinding {
@NonNull
private final FragmentContainerView rootView;

public final FragmentContainerView stampRallyListContainer;

private ActivityStampRallyListBinding(@NonNull FragmentContainerView rootView,
        @NonNull FragmentContainerView stampRallyListContainer) {
    this.rootView = rootView;
    this.stampRallyListContainer = stampRallyListContainer;
}

@NonNull
@Override
public FragmentContainerView getRoot() {
    return rootView;
}

@NonNull
public static ActivityStampRallyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityStampRallyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stamp_rally_list, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityStampRallyListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // There are no child views to look up: the root is cast directly, so a root of any other type
    // fails with ClassCastException, and the same view is stored in both fields.
    FragmentContainerView stampRallyListContainer = (FragmentContainerView) rootView;

    return new ActivityStampRallyListBinding((FragmentContainerView) rootView, stampRallyListContainer);
}
}
