/*
 * Wraps the inflated activity_stamp_rally_detail layout, whose root view is itself a
 * FragmentContainerView, so getRoot and stampRallyDetailContainer return the same object. Callers
 * either go through an inflate overload, which always ends in bind, or pass an already inflated
 * view straight to bind.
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

public final class ActivityStampRallyDetailBinding implements ViewBinding {
@NonNull
private final FragmentContainerView rootView;

public final FragmentContainerView stampRallyDetailContainer;

private ActivityStampRallyDetailBinding(@NonNull FragmentContainerView rootView,
        @NonNull FragmentContainerView stampRallyDetailContainer) {
    this.rootView = rootView;
    this.stampRallyDetailContainer = stampRallyDetailContainer;
}

@NonNull
@Override
public FragmentContainerView getRoot() {
    return rootView;
}

@NonNull
public static ActivityStampRallyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityStampRallyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own view rather than the
    // parent; the view is added to the parent afterwards only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stamp_rally_detail, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityStampRallyDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    FragmentContainerView stampRallyDetailContainer = (FragmentContainerView) rootView;

    return new ActivityStampRallyDetailBinding((FragmentContainerView) rootView, stampRallyDetailContainer);
}
}
