/*
 * Wraps the fragment_stamp_rally_container layout, whose only view is a FragmentContainerView that
 * serves both as root and as container. The inflate overloads inflate the layout unattached,
 * optionally add it to the parent, and pass the view on to bind.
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

public final class FragmentStampRallyContainerBinding implements ViewBinding {
@NonNull
private final FragmentContainerView rootView;

public final FragmentContainerView container;

private FragmentStampRallyContainerBinding(@NonNull FragmentContainerView rootView,
        @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
}

@NonNull
@Override
public FragmentContainerView getRoot() {
    return rootView;
}

@NonNull
public static FragmentStampRallyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentStampRallyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stamp_rally_container, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentStampRallyContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the container is the root itself; the cast fails with
    // ClassCastException if the layout root is any other view type.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new FragmentStampRallyContainerBinding((FragmentContainerView) rootView, container);
}
}
