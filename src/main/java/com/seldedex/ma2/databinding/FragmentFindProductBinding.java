/*
 * Binds R.layout.fragment_find_product: a ConstraintLayout root holding a RelativeLayout, a
 * FrameLayout, an inner ConstraintLayout, a LinearLayout, a RadioGroup with three RadioButtons, a
 * RecyclerView, a Material text input layout and edit text, three text views and a plain View.
 * inflate builds the tree and hands it to bind, which resolves fifteen ids one after another and
 * calls the constructor only when all are non-null. The first id that fails stops the search and
 * is reported by name in a NullPointerException, so a constructed instance never has a null field.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

public final class FragmentFindProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RelativeLayout, so only ViewGroup and View methods apply to it.
   */
  @NonNull
  public final RelativeLayout bScanFindProduct;

  @NonNull
  public final FrameLayout containerFindProduct;

  @NonNull
  public final ConstraintLayout containerSearch;

  @NonNull
  public final LinearLayout llSizeMaxFilter;

  /**
   * The three radio buttons are looked up from the root on their own, so callers can reach each
   * button without going through the RadioGroup.
   */
  @NonNull
  public final RadioButton rbGenderFemale;

  @NonNull
  public final RadioButton rbGenderMale;

  @NonNull
  public final RadioButton rbGenderOther;

  @NonNull
  public final RadioGroup rgFragmentFindProductGender;

  @NonNull
  public final RecyclerView rvListCategory;

  /**
   * textInputLayout and tietLayoutInputFindProduct are bound as two fields, each found by its own
   * id from the root.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextInputEditText tietLayoutInputFindProduct;

  @NonNull
  public final TextView tvSmxLady;

  @NonNull
  public final TextView tvSmxMen;

  /**
   * Plain View type; only View methods are available without a cast.
   */
  @NonNull
  public final View view8;

  /**
   * Private: instances come only from bind, which supplies sixteen non-null references in the
   * order declared above.
   */
  private FragmentFindProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bScanFindProduct, @NonNull FrameLayout containerFindProduct,
      @NonNull ConstraintLayout containerSearch, @NonNull LinearLayout llSizeMaxFilter,
      @NonNull RadioButton rbGenderFemale, @NonNull RadioButton rbGenderMale,
      @NonNull RadioButton rbGenderOther, @NonNull RadioGroup rgFragmentFindProductGender,
      @NonNull RecyclerView rvListCategory, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView textView2, @NonNull TextInputEditText tietLayoutInputFindProduct,
      @NonNull TextView tvSmxLady, @NonNull TextView tvSmxMen, @NonNull View view8) {
    this.rootView = rootView;
    this.bScanFindProduct = bScanFindProduct;
    this.containerFindProduct = containerFindProduct;
    this.containerSearch = containerSearch;
    this.llSizeMaxFilter = llSizeMaxFilter;
    this.rbGenderFemale = rbGenderFemale;
    this.rbGenderMale = rbGenderMale;
    this.rbGenderOther = rbGenderOther;
    this.rgFragmentFindProductGender = rgFragmentFindProductGender;
    this.rvListCategory = rvListCategory;
    this.textInputLayout = textInputLayout;
    this.textView2 = textView2;
    this.tietLayoutInputFindProduct = tietLayoutInputFindProduct;
    this.tvSmxLady = tvSmxLady;
    this.tvSmxMen = tvSmxMen;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, while attachToRoot false keeps the
    // return value the layout root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_find_product, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      // Lookups run top to bottom in this order and only the first missing id reaches the
      // exception; with rb_gender_male and tv_smx_men both absent, the block exits at
      // rb_gender_male.
      id = R.id.bScanFindProduct;
      RelativeLayout bScanFindProduct = ViewBindings.findChildViewById(rootView, id);
      if (bScanFindProduct == null) {
        break missingId;
      }

      id = R.id.containerFindProduct;
      FrameLayout containerFindProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerFindProduct == null) {
        break missingId;
      }

      id = R.id.containerSearch;
      ConstraintLayout containerSearch = ViewBindings.findChildViewById(rootView, id);
      if (containerSearch == null) {
        break missingId;
      }

      id = R.id.ll_size_max_filter;
      LinearLayout llSizeMaxFilter = ViewBindings.findChildViewById(rootView, id);
      if (llSizeMaxFilter == null) {
        break missingId;
      }

      id = R.id.rb_gender_female;
      RadioButton rbGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbGenderFemale == null) {
        break missingId;
      }

      id = R.id.rb_gender_male;
      RadioButton rbGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (rbGenderMale == null) {
        break missingId;
      }

      id = R.id.rb_gender_other;
      RadioButton rbGenderOther = ViewBindings.findChildViewById(rootView, id);
      if (rbGenderOther == null) {
        break missingId;
      }

      id = R.id.rg_fragment_find_product_gender;
      RadioGroup rgFragmentFindProductGender = ViewBindings.findChildViewById(rootView, id);
      if (rgFragmentFindProductGender == null) {
        break missingId;
      }

      // bind only finds this RecyclerView; it sets no adapter or layout manager, so the caller
      // must supply both before items appear.
      id = R.id.rv_list_category;
      RecyclerView rvListCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvListCategory == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tiet_layout_input_find_product;
      TextInputEditText tietLayoutInputFindProduct = ViewBindings.findChildViewById(rootView, id);
      if (tietLayoutInputFindProduct == null) {
        break missingId;
      }

      id = R.id.tv_smx_lady;
      TextView tvSmxLady = ViewBindings.findChildViewById(rootView, id);
      if (tvSmxLady == null) {
        break missingId;
      }

      id = R.id.tv_smx_men;
      TextView tvSmxMen = ViewBindings.findChildViewById(rootView, id);
      if (tvSmxMen == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all fifteen lookups succeed.
      return new FragmentFindProductBinding((ConstraintLayout) rootView, bScanFindProduct,
          containerFindProduct, containerSearch, llSizeMaxFilter, rbGenderFemale, rbGenderMale,
          rbGenderOther, rgFragmentFindProductGender, rvListCategory, textInputLayout, textView2,
          tietLayoutInputFindProduct, tvSmxLady, tvSmxMen, view8);
    }
    // Reached only by a break; id holds the failing lookup's value, which getResourceName turns
    // into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
