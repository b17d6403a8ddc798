/*
 * Holds the sixteen views that the spot list layout must contain, under a CoordinatorLayout root.
 * Among them are a map container, a bottom_sheet layout, a spot RecyclerView, a floating action
 * button, and the same stamp-number ids the detail layout uses. The inflate overloads inflate
 * fragment_stamp_rally_spot_list and pass the root to bind. bind checks each id in turn and builds
 * the instance only when every one was found; otherwise it throws with the name of the first
 * missing id. All fields are final and set once.
 */
package com.seldedex.ma2.stamp_rally_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seldedex.ma2.stamp_rally_ui.R;

public final class FragmentStampRallySpotListBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to it; getRoot returns it with that
   * type, so callers reach coordinator-specific methods without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final MaterialButton buttonShowList;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerStampNumber;

  @NonNull
  public final FrameLayout contentHandle;

  @NonNull
  public final MaterialButton dummyTextButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout frameDummyShadow;

  @NonNull
  public final ImageView imageViewHandle;

  /**
   * Only the container view is held; whatever fragment is placed in it is not referenced by this
   * binding.
   */
  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final RecyclerView recyclerSpotList;

  @NonNull
  public final FrameLayout spotListContainer;

  /**
   * Shares its id with the detail layout's stamp number view; because lookups are scoped to this
   * root, the two layouts' views never get mixed.
   */
  @NonNull
  public final TextView textViewStampNumber;

  @NonNull
  public final TextView textViewStampNumberBase;

  @NonNull
  public final TextView textViewStampNumberTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private and reached only from bind after all sixteen lookups returned views, so each field is
   * set once and stays non-null.
   */
  private FragmentStampRallySpotListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull MaterialButton buttonShowList,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout containerStampNumber,
      @NonNull FrameLayout contentHandle, @NonNull MaterialButton dummyTextButton,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout frameDummyShadow,
      @NonNull ImageView imageViewHandle, @NonNull FragmentContainerView mapContainer,
      @NonNull RecyclerView recyclerSpotList, @NonNull FrameLayout spotListContainer,
      @NonNull TextView textViewStampNumber, @NonNull TextView textViewStampNumberBase,
      @NonNull TextView textViewStampNumberTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonShowList = buttonShowList;
    this.container = container;
    this.containerStampNumber = containerStampNumber;
    this.contentHandle = contentHandle;
    this.dummyTextButton = dummyTextButton;
    this.fab = fab;
    this.frameDummyShadow = frameDummyShadow;
    this.imageViewHandle = imageViewHandle;
    this.mapContainer = mapContainer;
    this.recyclerSpotList = recyclerSpotList;
    this.spotListContainer = spotListContainer;
    this.textViewStampNumber = textViewStampNumber;
    this.textViewStampNumberBase = textViewStampNumberBase;
    this.textViewStampNumberTitle = textViewStampNumberTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStampRallySpotListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without a container's layout params and is not
    // attached; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStampRallySpotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params, and the
    // explicit addView below performs the attach.
    View root = inflater.inflate(R.layout.fragment_stamp_rally_spot_list, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so a failed lookup throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStampRallySpotListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Sixteen lookups run in field order from bottom_sheet to toolbar; a break from any of them
    // skips the constructor and leaves id set to the one that failed.
    missingId: {
      id = R.id.bottom_sheet;
      // findChildViewById searches below rootView only and returns null rather than throwing when
      // the id is absent, which the check after each call relies on.
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.button_show_list;
      MaterialButton buttonShowList = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowList == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_stamp_number;
      ConstraintLayout containerStampNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerStampNumber == null) {
        break missingId;
      }

      id = R.id.content_handle;
      FrameLayout contentHandle = ViewBindings.findChildViewById(rootView, id);
      if (contentHandle == null) {
        break missingId;
      }

      id = R.id.dummy_text_button;
      MaterialButton dummyTextButton = ViewBindings.findChildViewById(rootView, id);
      if (dummyTextButton == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.frame_dummy_shadow;
      FrameLayout frameDummyShadow = ViewBindings.findChildViewById(rootView, id);
      if (frameDummyShadow == null) {
        break missingId;
      }

      id = R.id.image_view_handle;
      ImageView imageViewHandle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHandle == null) {
        break missingId;
      }

      id = R.id.map_container;
      FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.recycler_spot_list;
      RecyclerView recyclerSpotList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSpotList == null) {
        break missingId;
      }

      id = R.id.spot_list_container;
      FrameLayout spotListContainer = ViewBindings.findChildViewById(rootView, id);
      if (spotListContainer == null) {
        break missingId;
      }

      id = R.id.text_view_stamp_number;
      TextView textViewStampNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewStampNumber == null) {
        break missingId;
      }

      id = R.id.text_view_stamp_number_base;
      TextView textViewStampNumberBase = ViewBindings.findChildViewById(rootView, id);
      if (textViewStampNumberBase == null) {
        break missingId;
      }

      id = R.id.text_view_stamp_number_title;
      TextView textViewStampNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStampNumberTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all lookups pass; another root type
      // throws ClassCastException at this point.
      return new FragmentStampRallySpotListBinding((CoordinatorLayout) rootView, bottomSheet,
          buttonShowList, container, containerStampNumber, contentHandle, dummyTextButton, fab,
          frameDummyShadow, imageViewHandle, mapContainer, recyclerSpotList, spotListContainer,
          textViewStampNumber, textViewStampNumberBase, textViewStampNumberTitle, toolbar);
    }
    // getResourceName gives the fully qualified name, for example one ending in id/fab if the fab
    // lookup failed; an id unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as NullPointerException with that name appended to the fixed
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
