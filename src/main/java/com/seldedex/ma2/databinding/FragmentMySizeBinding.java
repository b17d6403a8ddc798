/*
 * Holds typed references to the views of the fragment_my_size layout, so callers reach them
 * without repeated lookups. Callers get an instance from inflate, which builds the layout and
 * passes its root to bind, or by calling bind on a root they already have. bind looks up nineteen
 * views below the root by id, in a fixed order, and throws at the first one that is absent. So an
 * instance exists only when every field is non-null. The root must be a NestedScrollView, because
 * bind casts it to that type for getRoot.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;
import com.seldedex.ma2.view.customview.ChangeMySizeCustom;

/**
 * Immutable once built: every view reference is final and is assigned once by the private
 * constructor, which only bind calls.
 */
@SuppressWarnings({"rawtypes", "NullableProblems"})
public final class FragmentMySizeBinding implements ViewBinding {
  // Private, and exposed only through getRoot, which returns it typed as NestedScrollView rather
  // than plain View.
  @NonNull
  private final NestedScrollView rootView;

  // The fourteen ChangeMySizeCustom fields follow one pattern: each is the app's custom view found
  // under its own id, and bind requires every one of them to be present.
  @NonNull
  public final ChangeMySizeCustom cmyFemaleBottom;

  @NonNull
  public final ChangeMySizeCustom cmyFemaleCoat;

  @NonNull
  public final ChangeMySizeCustom cmyFemaleJacket;

  @NonNull
  public final ChangeMySizeCustom cmyFemaleJacketFormal;

  @NonNull
  public final ChangeMySizeCustom cmyFemalePump;

  @NonNull
  public final ChangeMySizeCustom cmyFemaleSkirt;

  @NonNull
  public final ChangeMySizeCustom cmyFemaleTop;

  @NonNull
  public final ChangeMySizeCustom cmyMaleCasualTop;

  @NonNull
  public final ChangeMySizeCustom cmyMaleCoat;

  @NonNull
  public final ChangeMySizeCustom cmyMaleJacket;

  @NonNull
  public final ChangeMySizeCustom cmyMaleShirt;

  @NonNull
  public final ChangeMySizeCustom cmyMaleShose;

  @NonNull
  public final ChangeMySizeCustom cmyMaleSlack;

  @NonNull
  public final ChangeMySizeCustom cmyMaleSuit;

  // Both LinearLayouts are found by id beneath the root like the other views, so they may sit at
  // any depth in the layout.
  @NonNull
  public final LinearLayout llChangeMySizeFemale;

  @NonNull
  public final LinearLayout llChangeMySizeMale;

  // The two radio buttons and their RadioGroup are bound as three separate fields, each found by
  // its own id.
  @NonNull
  public final RadioButton rbGenderFemale;

  @NonNull
  public final RadioButton rbGenderMale;

  @NonNull
  public final RadioGroup rgFragmentFindProductGender;

  // Private, so instances come only from bind after all nineteen lookups succeed; it stores the
  // references as given, without checks.
  private FragmentMySizeBinding(@NonNull NestedScrollView rootView,
      @NonNull ChangeMySizeCustom cmyFemaleBottom, @NonNull ChangeMySizeCustom cmyFemaleCoat,
      @NonNull ChangeMySizeCustom cmyFemaleJacket, @NonNull ChangeMySizeCustom cmyFemaleJacketFormal,
      @NonNull ChangeMySizeCustom cmyFemalePump, @NonNull ChangeMySizeCustom cmyFemaleSkirt,
      @NonNull ChangeMySizeCustom cmyFemaleTop, @NonNull ChangeMySizeCustom cmyMaleCasualTop,
      @NonNull ChangeMySizeCustom cmyMaleCoat, @NonNull ChangeMySizeCustom cmyMaleJacket,
      @NonNull ChangeMySizeCustom cmyMaleShirt, @NonNull ChangeMySizeCustom cmyMaleShose,
      @NonNull ChangeMySizeCustom cmyMaleSlack, @NonNull ChangeMySizeCustom cmyMaleSuit,
      @NonNull LinearLayout llChangeMySizeFemale, @NonNull LinearLayout llChangeMySizeMale,
      @NonNull RadioButton rbGenderFemale, @NonNull RadioButton rbGenderMale,
      @NonNull RadioGroup rgFragmentFindProductGender) {
    this.rootView = rootView;
    this.cmyFemaleBottom = cmyFemaleBottom;
    this.cmyFemaleCoat = cmyFemaleCoat;
    this.cmyFemaleJacket = cmyFemaleJacket;
    this.cmyFemaleJacketFormal = cmyFemaleJacketFormal;
    this.cmyFemalePump = cmyFemalePump;
    this.cmyFemaleSkirt = cmyFemaleSkirt;
    this.cmyFemaleTop = cmyFemaleTop;
    this.cmyMaleCasualTop = cmyMaleCasualTop;
    this.cmyMaleCoat = cmyMaleCoat;
    this.cmyMaleJacket = cmyMaleJacket;
    this.cmyMaleShirt = cmyMaleShirt;
    this.cmyMaleShose = cmyMaleShose;
    this.cmyMaleSlack = cmyMaleSlack;
    this.cmyMaleSuit = cmyMaleSuit;
    this.llChangeMySizeFemale = llChangeMySizeFemale;
    this.llChangeMySizeMale = llChangeMySizeMale;
    this.rbGenderFemale = rbGenderFemale;
    this.rbGenderMale = rbGenderMale;
    this.rgFragmentFindProductGender = rgFragmentFindProductGender;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the view bind received; for an inflated binding, that is the root inflate created.
    return rootView;
  }

  @NonNull
  public static FragmentMySizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent is used only to create the root's layout
    // params; attaching happens separately just below.
    View root = inflater.inflate(R.layout.fragment_my_size, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  // Works on any root of this layout, such as one already inflated elsewhere; only the root's
  // descendants are searched, not the root itself.
  @NonNull
  public static FragmentMySizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks to the throw after it, with id still holding the
    // failing id. Only a full set of views reaches the return inside.
    missingId: {
      id = R.id.cmy_female_bottom;
      // findChildViewById returns null when no descendant has the id; a view of another class
      // under that id instead fails with ClassCastException at this assignment.
      ChangeMySizeCustom cmyFemaleBottom = ViewBindings.findChildViewById(rootView, id);
      if (cmyFemaleBottom == null) {
        break missingId;
      }

      id = R.id.cmy_female_coat;
      ChangeMySizeCustom cmyFemaleCoat = ViewBindings.findChildViewById(rootView, id);
      if (cmyFemaleCoat == null) {
        break missingId;
      }

      id = R.id.cmy_female_jacket;
      ChangeMySizeCustom cmyFemaleJacket = ViewBindings.findChildViewById(rootView, id);
      if (cmyFemaleJacket == null) {
        break missingId;
      }

      id = R.id.cmy_female_jacket_formal;
      ChangeMySizeCustom cmyFemaleJacketFormal = ViewBindings.findChildViewById(rootView, id);
      if (cmyFemaleJacketFormal == null) {
        break missingId;
      }

      id = R.id.cmy_female_pump;
      ChangeMySizeCustom cmyFemalePump = ViewBindings.findChildViewById(rootView, id);
      if (cmyFemalePump == null) {
        break missingId;
      }

      id = R.id.cmy_female_skirt;
      ChangeMySizeCustom cmyFemaleSkirt = ViewBindings.findChildViewById(rootView, id);
      if (cmyFemaleSkirt == null) {
        break missingId;
      }

      id = R.id.cmy_female_top;
      ChangeMySizeCustom cmyFemaleTop = ViewBindings.findChildViewById(rootView, id);
      if (cmyFemaleTop == null) {
        break missingId;
      }

      id = R.id.cmy_male_casual_top;
      ChangeMySizeCustom cmyMaleCasualTop = ViewBindings.findChildViewById(rootView, id);
      if (cmyMaleCasualTop == null) {
        break missingId;
      }

      id = R.id.cmy_male_coat;
      ChangeMySizeCustom cmyMaleCoat = ViewBindings.findChildViewById(rootView, id);
      if (cmyMaleCoat == null) {
        break missingId;
      }

      id = R.id.cmy_male_jacket;
      ChangeMySizeCustom cmyMaleJacket = ViewBindings.findChildViewById(rootView, id);
      if (cmyMaleJacket == null) {
        break missingId;
      }

      id = R.id.cmy_male_shirt;
      ChangeMySizeCustom cmyMaleShirt = ViewBindings.findChildViewById(rootView, id);
      if (cmyMaleShirt == null) {
        break missingId;
      }

      id = R.id.cmy_male_shose;
      ChangeMySizeCustom cmyMaleShose = ViewBindings.findChildViewById(rootView, id);
      if (cmyMaleShose == null) {
        break missingId;
      }

      id = R.id.cmy_male_slack;
      ChangeMySizeCustom cmyMaleSlack = ViewBindings.findChildViewById(rootView, id);
      if (cmyMaleSlack == null) {
        break missingId;
      }

      id = R.id.cmy_male_suit;
      ChangeMySizeCustom cmyMaleSuit = ViewBindings.findChildViewById(rootView, id);
      if (cmyMaleSuit == null) {
        break missingId;
      }

      id = R.id.ll_change_my_size_female;
      LinearLayout llChangeMySizeFemale = ViewBindings.findChildViewById(rootView, id);
      if (llChangeMySizeFemale == null) {
        break missingId;
      }

      id = R.id.ll_change_my_size_male;
      LinearLayout llChangeMySizeMale = ViewBindings.findChildViewById(rootView, id);
      if (llChangeMySizeMale == null) {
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

      id = R.id.rg_fragment_find_product_gender;
      RadioGroup rgFragmentFindProductGender = ViewBindings.findChildViewById(rootView, id);
      if (rgFragmentFindProductGender == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a NestedScrollView fails here with
      // ClassCastException after every child was found.
      return new FragmentMySizeBinding((NestedScrollView) rootView, cmyFemaleBottom,
          cmyFemaleCoat, cmyFemaleJacket, cmyFemaleJacketFormal, cmyFemalePump, cmyFemaleSkirt,
          cmyFemaleTop, cmyMaleCasualTop, cmyMaleCoat, cmyMaleJacket, cmyMaleShirt, cmyMaleShose,
          cmyMaleSlack, cmyMaleSuit, llChangeMySizeFemale, llChangeMySizeMale, rbGenderFemale,
          rbGenderMale, rgFragmentFindProductGender);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name. The message then names the first missing view, for example cmy_male_suit if only that
    // one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
