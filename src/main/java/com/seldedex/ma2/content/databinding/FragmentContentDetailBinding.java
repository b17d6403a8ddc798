/*
 * Turns the fragment_content_detail layout into one object that holds every view the detail screen
 * uses. inflate builds the view tree and never lets the inflater attach it. It adds the tree to
 * the parent only when asked, then hands the root to bind. bind looks up each required view by id
 * under the root. Only when all thirteen are found does it build the binding, so a caller gets
 * every field filled or an exception naming the first missing id.
 */
package com.seldedex.ma2.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.content.R;
import com.seldedex.ma2.view.NautilusLoadingView;

/**
 * Binds fragment_content_detail: the content image, texts and favorite checkbox in a scroll view,
 * and the action button footer with its shadow.
 */
public final class FragmentContentDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's top element must be one, or bind fails with ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final CheckBox checkboxFavorite;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final ImageView imageViewContent;

  @NonNull
  public final NautilusLoadingView loadingView;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewContentText;

  @NonNull
  public final TextView textViewPublishStartDatetime;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewFooterShadow;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentContentDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAction, @NonNull CheckBox checkboxFavorite, @NonNull ConstraintLayout constraint, @NonNull FrameLayout footer, @NonNull ImageView imageViewContent, @NonNull NautilusLoadingView loadingView, @NonNull ScrollView scroll, @NonNull TextView textViewCategory, @NonNull TextView textViewContentText, @NonNull TextView textViewPublishStartDatetime, @NonNull TextView textViewTitle, @NonNull MaterialToolbar toolbar, @NonNull View viewFooterShadow) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.checkboxFavorite = checkboxFavorite;
    this.constraint = constraint;
    this.footer = footer;
    this.imageViewContent = imageViewContent;
    this.loadingView = loadingView;
    this.scroll = scroll;
    this.textViewCategory = textViewCategory;
    this.textViewContentText = textViewContentText;
    this.textViewPublishStartDatetime = textViewPublishStartDatetime;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewFooterShadow = viewFooterShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root element's layout
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over with attachToRoot false so that the inflater can build layout
    // params of the parent's type without attaching. The attach step below then happens once, and
    // only on request.
    View root = inflater.inflate(R.layout.fragment_content_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being searched, so after a break it names the view that was not
    // found. For example, if the toolbar is absent, the eleven lookups before it succeed and id
    // ends as R.id.toolbar.
    missingId: {
      id = R.id.button_action;
      // Each lookup searches the root's descendants and returns the view typed to the local's
      // declared type. A view of another class under that id fails with ClassCastException, not
      // through the missing-id path.
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.checkbox_favorite;
      CheckBox checkboxFavorite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavorite == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.image_view_content;
      ImageView imageViewContent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContent == null) {
        break missingId;
      }

      id = R.id.loading_view;
      NautilusLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_content_text;
      TextView textViewContentText = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentText == null) {
        break missingId;
      }

      id = R.id.text_view_publish_start_datetime;
      TextView textViewPublishStartDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPublishStartDatetime == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_footer_shadow;
      View viewFooterShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewFooterShadow == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new FragmentContentDetailBinding((LinearLayout) rootView, buttonAction, checkboxFavorite, constraint, footer, imageViewContent, loadingView, scroll, textViewCategory, textViewContentText, textViewPublishStartDatetime, textViewTitle, toolbar, viewFooterShadow);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
