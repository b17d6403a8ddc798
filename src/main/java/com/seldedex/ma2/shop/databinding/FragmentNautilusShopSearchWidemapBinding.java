/*
 * Inflates the wide-map shop search layout, or takes a root that is already inflated, and looks up
 * fourteen child views by id so callers get typed, non-null references to them. Both inflate
 * overloads end in bind, which does the lookups in a fixed order. bind builds the instance through
 * the private constructor only after every view has been found. The first id that is not found
 * stops the lookups and becomes an exception, so a returned binding always has every field set.
 * The root must itself be a LinearLayoutCompat for the cast in bind to succeed.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seldedex.ma2.shop.R;
import com.seldedex.ma2.shop.view.shop_filtered_column.NautilusShopFilteredColumn;
import com.seldedex.ma2.shop.view.shop_search_bar.NautilusShopSearchBar;
import com.seldedex.ma2.view.NautilusListStateView;
import com.seldedex.ma2.view.NautilusLoadingView;

public final class FragmentNautilusShopSearchWidemapBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, held privately and exposed only through getRoot, whose return
   * type is narrowed to LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FloatingActionButton shopSearchWidemapFab;

  @NonNull
  public final NautilusShopFilteredColumn shopSearchWidemapFiltered;

  @NonNull
  public final NautilusShopSearchBar shopSearchWidemapHeader;

  @NonNull
  public final FragmentContainerView shopSearchWidemapMapHost;

  @NonNull
  public final View shopSearchWidemapMapPadding;

  @NonNull
  public final LinearLayoutCompat shopSearchWidemapSheet;

  @NonNull
  public final MaterialButton shopSearchWidemapSheetButton;

  @NonNull
  public final AppCompatImageView shopSearchWidemapSheetHandle;

  @NonNull
  public final FrameLayout shopSearchWidemapSheetList;

  @NonNull
  public final RecyclerView shopSearchWidemapSheetListBody;

  @NonNull
  public final NautilusLoadingView shopSearchWidemapSheetListLoading;

  @NonNull
  public final NautilusListStateView shopSearchWidemapSheetListState;

  @NonNull
  public final View shopSearchWidemapSheetShadow;

  @NonNull
  public final CoordinatorLayout shopSearchWidemapShops;

  /**
   * Private, so instances come only from bind, which passes references it has already checked for
   * null; the constructor just stores them and checks nothing itself.
   */
  private FragmentNautilusShopSearchWidemapBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FloatingActionButton shopSearchWidemapFab,
      @NonNull NautilusShopFilteredColumn shopSearchWidemapFiltered,
      @NonNull NautilusShopSearchBar shopSearchWidemapHeader,
      @NonNull FragmentContainerView shopSearchWidemapMapHost,
      @NonNull View shopSearchWidemapMapPadding, @NonNull LinearLayoutCompat shopSearchWidemapSheet,
      @NonNull MaterialButton shopSearchWidemapSheetButton,
      @NonNull AppCompatImageView shopSearchWidemapSheetHandle,
      @NonNull FrameLayout shopSearchWidemapSheetList,
      @NonNull RecyclerView shopSearchWidemapSheetListBody,
      @NonNull NautilusLoadingView shopSearchWidemapSheetListLoading,
      @NonNull NautilusListStateView shopSearchWidemapSheetListState,
      @NonNull View shopSearchWidemapSheetShadow,
      @NonNull CoordinatorLayout shopSearchWidemapShops) {
    this.rootView = rootView;
    this.shopSearchWidemapFab = shopSearchWidemapFab;
    this.shopSearchWidemapFiltered = shopSearchWidemapFiltered;
    this.shopSearchWidemapHeader = shopSearchWidemapHeader;
    this.shopSearchWidemapMapHost = shopSearchWidemapMapHost;
    this.shopSearchWidemapMapPadding = shopSearchWidemapMapPadding;
    this.shopSearchWidemapSheet = shopSearchWidemapSheet;
    this.shopSearchWidemapSheetButton = shopSearchWidemapSheetButton;
    this.shopSearchWidemapSheetHandle = shopSearchWidemapSheetHandle;
    this.shopSearchWidemapSheetList = shopSearchWidemapSheetList;
    this.shopSearchWidemapSheetListBody = shopSearchWidemapSheetListBody;
    this.shopSearchWidemapSheetListLoading = shopSearchWidemapSheetListLoading;
    this.shopSearchWidemapSheetListState = shopSearchWidemapSheetListState;
    this.shopSearchWidemapSheetShadow = shopSearchWidemapSheetShadow;
    this.shopSearchWidemapShops = shopSearchWidemapShops;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false means the root gets no layout params from a parent and is
   * attached nowhere, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentNautilusShopSearchWidemapBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNautilusShopSearchWidemapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params built
    // from the layout's attributes, and the inflated root rather than the parent is what gets
    // bound.
    View root = inflater.inflate(R.layout.fragment_nautilus_shop_search_widemap, parent, false);
    // Attaching is done by hand here; a true flag with a null parent fails with a
    // NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected ids, whether it came from inflate or
   * from an existing hierarchy, and throws rather than returning a partly filled binding.
   */
  @NonNull
  public static FragmentNautilusShopSearchWidemapBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as the failure exit: any lookup that returns null breaks out past the
    // return, leaving id set to the id that failed. For example, if the fab and filtered column
    // are found but the header is not, id is R.id.shop_search_widemap_header when the block ends.
    missingId: {
      id = R.id.shop_search_widemap_fab;
      // findChildViewById searches the views below rootView, not rootView itself, and its result
      // is cast to the variable's type, so a view with this id but another class fails with
      // ClassCastException rather than the missing-id error.
      FloatingActionButton shopSearchWidemapFab = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapFab == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_filtered;
      NautilusShopFilteredColumn shopSearchWidemapFiltered = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapFiltered == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_header;
      NautilusShopSearchBar shopSearchWidemapHeader = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapHeader == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_map_host;
      FragmentContainerView shopSearchWidemapMapHost = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapMapHost == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_map_padding;
      View shopSearchWidemapMapPadding = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapMapPadding == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_sheet;
      LinearLayoutCompat shopSearchWidemapSheet = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapSheet == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_sheet_button;
      MaterialButton shopSearchWidemapSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapSheetButton == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_sheet_handle;
      AppCompatImageView shopSearchWidemapSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapSheetHandle == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_sheet_list;
      FrameLayout shopSearchWidemapSheetList = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapSheetList == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_sheet_list_body;
      RecyclerView shopSearchWidemapSheetListBody = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapSheetListBody == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_sheet_list_loading;
      NautilusLoadingView shopSearchWidemapSheetListLoading = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapSheetListLoading == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_sheet_list_state;
      NautilusListStateView shopSearchWidemapSheetListState = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapSheetListState == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_sheet_shadow;
      View shopSearchWidemapSheetShadow = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapSheetShadow == null) {
        break missingId;
      }

      id = R.id.shop_search_widemap_shops;
      CoordinatorLayout shopSearchWidemapShops = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchWidemapShops == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; if the root is not a LinearLayoutCompat,
      // this cast throws ClassCastException instead.
      return new FragmentNautilusShopSearchWidemapBinding((LinearLayoutCompat) rootView,
          shopSearchWidemapFab, shopSearchWidemapFiltered, shopSearchWidemapHeader,
          shopSearchWidemapMapHost, shopSearchWidemapMapPadding, shopSearchWidemapSheet,
          shopSearchWidemapSheetButton, shopSearchWidemapSheetHandle, shopSearchWidemapSheetList,
          shopSearchWidemapSheetListBody, shopSearchWidemapSheetListLoading,
          shopSearchWidemapSheetListState, shopSearchWidemapSheetShadow, shopSearchWidemapShops);
    }
    // Converts the failing numeric id into its full resource name, so the message names the view
    // that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing null was dereferenced, so code that
    // handles a layout mismatch has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
