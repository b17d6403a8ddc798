/*
 * Binds the fragment_introduction layout: a ConstraintLayout root holding an action button, three
 * guidelines, a page indicator and a ViewPager2 pager. The inflate methods inflate the layout,
 * optionally add it to a parent and then defer to bind. bind looks up each required child by id in
 * a fixed order and builds the binding only when every lookup succeeds. The root itself also fills
 * the container field, so getRoot and container return the same view.
 */
package com.seldedex.ma2.introduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seldedex.ma2.introduction.R;
import com.seldedex.ma2.view.PageIndicator;

public final class FragmentIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guidelineButtonHorizontalEnd;

  @NonNull
  public final Guideline guidelineButtonVerticalEnd;

  @NonNull
  public final Guideline guidelineButtonVerticalStart;

  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final ViewPager2 pager;

  private FragmentIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ConstraintLayout container,
      @NonNull Guideline guidelineButtonHorizontalEnd,
      @NonNull Guideline guidelineButtonVerticalEnd,
      @NonNull Guideline guidelineButtonVerticalStart, @NonNull PageIndicator pageIndicator,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.container = container;
    this.guidelineButtonHorizontalEnd = guidelineButtonHorizontalEnd;
    this.guidelineButtonVerticalEnd = guidelineButtonVerticalEnd;
    this.guidelineButtonVerticalStart = guidelineButtonVerticalStart;
    this.pageIndicator = pageIndicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params and the returned view is the
    // layout's own root, which is what bind expects; adding it to the parent happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroductionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup, so after a break it still names the view that failed;
      // for example, if only the pager is absent, the message names pager even though the five
      // earlier lookups succeeded.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // container needs no lookup because it is the root cast to ConstraintLayout; a root of
      // another type throws ClassCastException here, after the button lookup but before the
      // guideline lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline_button_horizontal_end;
      Guideline guidelineButtonHorizontalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonHorizontalEnd == null) {
        break missingId;
      }

      id = R.id.guideline_button_vertical_end;
      Guideline guidelineButtonVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonVerticalEnd == null) {
        break missingId;
      }

      id = R.id.guideline_button_vertical_start;
      Guideline guidelineButtonVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonVerticalStart == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all six child lookups found a view, so every public field is non-null.
      return new FragmentIntroductionBinding((ConstraintLayout) rootView, actionButton, container,
          guidelineButtonHorizontalEnd, guidelineButtonVerticalEnd, guidelineButtonVerticalStart,
          pageIndicator, pager);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view by its resource name rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
