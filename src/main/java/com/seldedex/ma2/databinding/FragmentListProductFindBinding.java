/*
 * Declares the typed view holder for the product search and filter layout, where each public final
 * field references one view and a single bindable product can be attached. The static inflate
 * overloads hand the layout resource to ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a view that is already inflated. The shorter forms of each fill in DataBindingUtil's
 * default component before delegating. The class is abstract and its constructor only stores what
 * it receives, so locating the views and storing the product are left to a subclass.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;
import com.seldedex.ma2.api.model.model.SearchResultsProduct;
import com.seldedex.ma2.view.customview.CustomInputView;
import com.seldedex.ma2.view.customview.CustomRangeSlider;

public abstract class FragmentListProductFindBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bConfirmFilter;

  @NonNull
  public final CustomInputView civSortType;

  @NonNull
  public final CustomInputView civSortTypeGender;

  @NonNull
  public final CustomInputView civSortTypePrice;

  @NonNull
  public final CustomInputView civSortTypeProductType;

  @NonNull
  public final CustomInputView civSortTypeProductTypeColor;

  @NonNull
  public final CustomInputView civSortTypeProductTypeSize;

  @NonNull
  public final CustomInputView civSortTypeStock;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView ivArrowFilterCategory;

  @NonNull
  public final ImageView ivArrowFilterSort;

  @NonNull
  public final ImageView ivListProductBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ConstraintLayout llCart;

  @NonNull
  public final LinearLayout llLayoutVisibleByCategory;

  @NonNull
  public final LinearLayout llLayoutVisibleByType;

  @NonNull
  public final RelativeLayout llListProductSearch;

  @NonNull
  public final LinearLayout llPriceRange;

  @NonNull
  public final ConstraintLayout llSortByCatagory;

  @NonNull
  public final ConstraintLayout llSortByType;

  @NonNull
  public final LinearLayout llSortList;

  @NonNull
  public final MaterialCardView mcvBadge;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvListFindProduct;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final CustomRangeSlider sliderSortPriceRange;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText tietLayoutInputField;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvClearAllFilter;

  @NonNull
  public final TextView tvEmptyProduct;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvListProductPage;

  @NonNull
  public final TextView tvMaxPrice;

  @NonNull
  public final TextView tvMinPrice;

  @NonNull
  public final TextView tvNumberBadge;

  @NonNull
  public final TextView tvProductRecommend;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePriceRange;

  @NonNull
  public final TextView tvTotalItemSearch;

  @NonNull
  public final View vLineBreakProductRecommend;

  @NonNull
  public final WebView webview;

  /**
   * Backing value for the bindable item; getItemArrival returns it as is, so it reads null until a
   * subclass assigns it through setItemArrival.
   */
  @Bindable
  protected SearchResultsProduct mItemArrival;

  /**
   * Receives every view already located by the subclass, matched purely by parameter position; the
   * first three arguments go to ViewDataBinding, with _localFieldCount telling the base class how
   * many observable local fields it tracks. Swapping two arguments of the same type, such as two
   * CustomInputView ones, still compiles but wires those fields to the wrong views.
   */
  protected FragmentListProductFindBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton bConfirmFilter, CustomInputView civSortType,
      CustomInputView civSortTypeGender, CustomInputView civSortTypePrice,
      CustomInputView civSortTypeProductType, CustomInputView civSortTypeProductTypeColor,
      CustomInputView civSortTypeProductTypeSize, CustomInputView civSortTypeStock,
      ConstraintLayout container, ImageView imageView11, ImageView ivArrowFilterCategory,
      ImageView ivArrowFilterSort, ImageView ivListProductBack, ImageView ivNext,
      ImageView ivPrevious, ConstraintLayout linearLayout3, ConstraintLayout linearLayout4,
      LinearLayout linearLayout6, ConstraintLayout llCart, LinearLayout llLayoutVisibleByCategory,
      LinearLayout llLayoutVisibleByType, RelativeLayout llListProductSearch,
      LinearLayout llPriceRange, ConstraintLayout llSortByCatagory, ConstraintLayout llSortByType,
      LinearLayout llSortList, MaterialCardView mcvBadge, NestedScrollView nestedScrollView,
      RecyclerView rvListFindProduct, RecyclerView rvRecommend,
      CustomRangeSlider sliderSortPriceRange, TextInputLayout textInputLayout,
      TextInputEditText tietLayoutInputField, MaterialToolbar topAppBar, TextView tvClearAllFilter,
      TextView tvEmptyProduct, TextView tvFilter, TextView tvListProductPage, TextView tvMaxPrice,
      TextView tvMinPrice, TextView tvNumberBadge, TextView tvProductRecommend, TextView tvSort,
      TextView tvTitle, TextView tvTitlePriceRange, TextView tvTotalItemSearch,
      View vLineBreakProductRecommend, WebView webview) {
    // Java requires the base constructor to run first; it records the root view and binding
    // component before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bConfirmFilter = bConfirmFilter;
    this.civSortType = civSortType;
    this.civSortTypeGender = civSortTypeGender;
    this.civSortTypePrice = civSortTypePrice;
    this.civSortTypeProductType = civSortTypeProductType;
    this.civSortTypeProductTypeColor = civSortTypeProductTypeColor;
    this.civSortTypeProductTypeSize = civSortTypeProductTypeSize;
    this.civSortTypeStock = civSortTypeStock;
    this.container = container;
    this.imageView11 = imageView11;
    this.ivArrowFilterCategory = ivArrowFilterCategory;
    this.ivArrowFilterSort = ivArrowFilterSort;
    this.ivListProductBack = ivListProductBack;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout6 = linearLayout6;
    this.llCart = llCart;
    this.llLayoutVisibleByCategory = llLayoutVisibleByCategory;
    this.llLayoutVisibleByType = llLayoutVisibleByType;
    this.llListProductSearch = llListProductSearch;
    this.llPriceRange = llPriceRange;
    this.llSortByCatagory = llSortByCatagory;
    this.llSortByType = llSortByType;
    this.llSortList = llSortList;
    this.mcvBadge = mcvBadge;
    this.nestedScrollView = nestedScrollView;
    this.rvListFindProduct = rvListFindProduct;
    this.rvRecommend = rvRecommend;
    this.sliderSortPriceRange = sliderSortPriceRange;
    this.textInputLayout = textInputLayout;
    this.tietLayoutInputField = tietLayoutInputField;
    this.topAppBar = topAppBar;
    this.tvClearAllFilter = tvClearAllFilter;
    this.tvEmptyProduct = tvEmptyProduct;
    this.tvFilter = tvFilter;
    this.tvListProductPage = tvListProductPage;
    this.tvMaxPrice = tvMaxPrice;
    this.tvMinPrice = tvMinPrice;
    this.tvNumberBadge = tvNumberBadge;
    this.tvProductRecommend = tvProductRecommend;
    this.tvSort = tvSort;
    this.tvTitle = tvTitle;
    this.tvTitlePriceRange = tvTitlePriceRange;
    this.tvTotalItemSearch = tvTotalItemSearch;
    this.vLineBreakProductRecommend = vLineBreakProductRecommend;
    this.webview = webview;
  }

  /**
   * The subclass decides how the product is stored; null is accepted, as the annotation allows.
   */
  public abstract void setItemArrival(@Nullable SearchResultsProduct itemArrival);

  @Nullable
  public SearchResultsProduct getItemArrival() {
    return mItemArrival;
  }

  /**
   * Supplies DataBindingUtil's default component, so callers without a custom DataBindingComponent
   * need only pass the inflater, parent and attach flag.
   */
  @NonNull
  public static FragmentListProductFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_list_product_find through inflateInternal, which returns the
   * binding already typed for this layout; root may be null, in which case LayoutInflater applies
   * no parent layout params.
   */
  @NonNull
  @Deprecated
  public static FragmentListProductFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListProductFindBinding>inflateInternal(inflater, R.layout.fragment_list_product_find, root, attachToRoot, component);
  }

  /**
   * Supplies the default component and inflates with no parent.
   */
  @NonNull
  public static FragmentListProductFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListProductFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentListProductFindBinding>inflateInternal(inflater, R.layout.fragment_list_product_find, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static FragmentListProductFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListProductFindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_list_product_find layout, since the base
    // lookup is keyed on that layout id.
    return (FragmentListProductFindBinding)bind(component, view, R.layout.fragment_list_product_find);
  }
}
