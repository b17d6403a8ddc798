/*
 * Wraps the activity_terms_of_use layout, whose root is a RelativeLayout, with fields for a button
 * wrapper, a confirm Button, a TextView, its ScrollView container and a toolbar. The inflate
 * overloads build the tree and pass it to bind, which resolves all five views by id. bind throws a
 * NullPointerException naming the first absent view, so an instance always holds every reference.
 * getRoot returns the RelativeLayout.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class ActivityTermsOfUseBinding implements ViewBinding {
  /**
   * Unlike the other screens, the root is a RelativeLayout; bind casts to it and throws
   * ClassCastException if the layout root is another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final Button confirmTermsOfUseButton;

  @NonNull
  public final TextView termsOfUseTextView;

  @NonNull
  public final ScrollView textContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, reached only from bind after every lookup succeeds.
   */
  private ActivityTermsOfUseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonWrapper, @NonNull Button confirmTermsOfUseButton,
      @NonNull TextView termsOfUseTextView, @NonNull ScrollView textContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonWrapper = buttonWrapper;
    this.confirmTermsOfUseButton = confirmTermsOfUseButton;
    this.termsOfUseTextView = termsOfUseTextView;
    this.textContainer = textContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned tree is unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root for bind; a non-null parent still
    // shapes layout params.
    View root = inflater.inflate(R.layout.activity_terms_of_use, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfUseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below with id set first, so a break leaves id on the first failure;
    // with text_container absent, for example, the three views before it are found and
    // text_container is named.
    missingId: {
      id = R.id.button_wrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.confirm_terms_of_use_button;
      Button confirmTermsOfUseButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmTermsOfUseButton == null) {
        break missingId;
      }

      id = R.id.terms_of_use_text_view;
      TextView termsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTextView == null) {
        break missingId;
      }

      id = R.id.text_container;
      ScrollView textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new ActivityTermsOfUseBinding((RelativeLayout) rootView, buttonWrapper,
          confirmTermsOfUseButton, termsOfUseTextView, textContainer, toolbar);
    }
    // The resource name of the missing id makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
