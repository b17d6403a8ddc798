/*
 * Holds typed references to the views of the fragment_nautilus_shop_search layout so callers can
 * reach them without repeated id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind can also be called directly on a tree inflated elsewhere. It resolves
 * each required child id once and stores the results in final fields. If any required child is
 * absent, bind throws instead of returning a partly filled object, so every public field is
 * non-null once an instance exists. The root view is kept privately and exposed through getRoot as
 * a CoordinatorLayout.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seldedex.ma2.shop.R;
import com.seldedex.ma2.shop.view.shop_search_bar.NautilusShopSearchBar;

public final class FragmentNautilusShopSearchBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast, so it is the same object the caller inflated,
   * not a copy.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final MaterialButton buttonSearchConditionClear;

  @NonNull
  public final MaterialButton buttonShowList;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FrameLayout contentHandle;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout frameDummyShadow;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final RecyclerView recyclerViewTag;

  @NonNull
  public final ConstraintLayout searchConditionContainer;

  @NonNull
  public final FrameLayout shopListContainer;

  @NonNull
  public final TextView textViewTagTitle;

  @NonNull
  public final NautilusShopSearchBar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentNautilusShopSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull MaterialButton buttonSearchConditionClear,
      @NonNull MaterialButton buttonShowList, @NonNull LinearLayout container,
      @NonNull ConstraintLayout contentContainer, @NonNull FrameLayout contentHandle,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout frameDummyShadow,
      @NonNull FrameLayout mapContainer, @NonNull RecyclerView recyclerViewTag,
      @NonNull ConstraintLayout searchConditionContainer, @NonNull FrameLayout shopListContainer,
      @NonNull TextView textViewTagTitle, @NonNull NautilusShopSearchBar toolbar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonSearchConditionClear = buttonSearchConditionClear;
    this.buttonShowList = buttonShowList;
    this.container = container;
    this.contentContainer = contentContainer;
    this.contentHandle = contentHandle;
    this.fab = fab;
    this.frameDummyShadow = frameDummyShadow;
    this.mapContainer = mapContainer;
    this.recyclerViewTag = recyclerViewTag;
    this.searchConditionContainer = searchConditionContainer;
    this.shopListContainer = shopListContainer;
    this.textViewTagTitle = textViewTagTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNautilusShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters generated from a container and is not
    // attached anywhere, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNautilusShopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets LayoutInflater build layout
    // parameters for the root from that parent, while attaching stays with the next lines; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_nautilus_shop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNautilusShopSearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the first required view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, skipping the
    // constructor, so lookups run in the order written and stop at the first miss; for example, if
    // both fab and toolbar are absent, id still holds R.id.fab at the break and the message names
    // fab.
    missingId: {
      id = R.id.bottom_sheet;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches; the result is typed by the variable it is assigned to.
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.button_search_condition_clear;
      MaterialButton buttonSearchConditionClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchConditionClear == null) {
        break missingId;
      }

      id = R.id.button_show_list;
      MaterialButton buttonShowList = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowList == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_handle;
      FrameLayout contentHandle = ViewBindings.findChildViewById(rootView, id);
      if (contentHandle == null) {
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

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_tag;
      RecyclerView recyclerViewTag = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTag == null) {
        break missingId;
      }

      id = R.id.search_condition_container;
      ConstraintLayout searchConditionContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchConditionContainer == null) {
        break missingId;
      }

      id = R.id.shop_list_container;
      FrameLayout shopListContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopListContainer == null) {
        break missingId;
      }

      id = R.id.text_view_tag_title;
      TextView textViewTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTagTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NautilusShopSearchBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the layout root to be
      // a CoordinatorLayout, otherwise a ClassCastException is thrown here.
      return new FragmentNautilusShopSearchBinding((CoordinatorLayout) rootView, bottomSheet,
          buttonSearchConditionClear, buttonShowList, container, contentContainer, contentHandle,
          fab, frameDummyShadow, mapContainer, recyclerViewTag, searchConditionContainer,
          shopListContainer, textViewTagTitle, toolbar);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException to the caller; nothing here catches
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
