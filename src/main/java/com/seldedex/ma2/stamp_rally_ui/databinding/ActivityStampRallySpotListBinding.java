/*
 * Gives typed access to the activity_stamp_rally_spot_list layout, a lone FragmentContainerView
 * that serves as root and as stampRallySpotListContainer. The single-argument inflate delegates
 * with a null parent and no attaching, and every path ends in bind, which casts the root and wraps
 * it.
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

public final class ActivityStampRallySpotListBinding implements ViewBinding {
@NonNull
private final FragmentContainerView rootView;

public final FragmentContainerView stampRallySpotListContainer;

private ActivityStampRallySpotListBinding(@NonNull FragmentContainerView rootView,
        @NonNull FragmentContainerView stampRallySpotListContainer) {
    this.rootView = rootView;
    this.stampRallySpotListContainer = stampRallySpotListContainer;
}

@NonNull
@Override
public FragmentContainerView getRoot() {
    return rootView;
}

@NonNull
public static ActivityStampRallySpotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityStampRallySpotListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stamp_rally_spot_list, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityStampRallySpotListBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check turns a null view
    // into a NullPointerException that names the argument, instead of producing a binding that
    // wraps null.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    FragmentContainerView stampRallySpotListContainer = (FragmentContainerView) rootView;

    return new ActivityStampRallySpotListBinding((FragmentContainerView) rootView, stampRallySpotListContainer);
}
}
