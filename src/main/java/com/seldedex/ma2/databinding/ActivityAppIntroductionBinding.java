/*
 * Binds the app introduction screen layout to final typed fields: a ConstraintLayout root holding
 * three buttons, three Guideline views, a TabLayout and a ViewPager2. Either inflate overload
 * inflates activity_app_introduction and delegates to bind. bind resolves the eight children one
 * by one and constructs the binding only when all of them exist. A missing child ends bind with a
 * NullPointerException that carries that child's resource name.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.seldedex.ma2.R;

public final class ActivityAppIntroductionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same ConstraintLayout that bind received and
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnHome;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final Guideline guidelineButtonHorizontalEnd;

  @NonNull
  public final Guideline guidelineButtonVerticalEnd;

  @NonNull
  public final Guideline guidelineButtonVerticalStart;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this private constructor, and only with views it has already checked for null.
   */
  private ActivityAppIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnHome, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatButton btnNext, @NonNull Guideline guidelineButtonHorizontalEnd,
      @NonNull Guideline guidelineButtonVerticalEnd, @NonNull Guideline guidelineButtonVerticalStart,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnLogin = btnLogin;
    this.btnNext = btnNext;
    this.guidelineButtonHorizontalEnd = guidelineButtonHorizontalEnd;
    this.guidelineButtonVerticalEnd = guidelineButtonVerticalEnd;
    this.guidelineButtonVerticalStart = guidelineButtonVerticalStart;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so placing getRoot() into a view hierarchy
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root instead of the parent;
    // attaching, when asked for, happens just below.
    View root = inflater.inflate(R.layout.activity_app_introduction, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppIntroductionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_home;
      // Each result is assigned to its declared type, so a view with this id but of another class
      // throws ClassCastException here instead of yielding null.
      MaterialButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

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

      // These two ids are camelCase unlike the others, so a failure message here ends in
      // id/tabLayout or id/viewPager.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // even after all eight children were found.
      return new ActivityAppIntroductionBinding((ConstraintLayout) rootView, btnHome, btnLogin,
          btnNext, guidelineButtonHorizontalEnd, guidelineButtonVerticalEnd,
          guidelineButtonVerticalStart, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the qualified name, for example "Missing required
    // view with ID: <package>:id/btn_next".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
