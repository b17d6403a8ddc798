/*
 * Gives typed access to the views in the fragment_home layout, so callers reach each one through a
 * field instead of looking it up by ID. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up each required ID under that root in a fixed
 * order, stops at the first one it cannot find and throws with that ID's resource name, and
 * otherwise hands every found view to the private constructor. The resulting object never changes:
 * each field is final and set once, and getRoot returns the ConstraintLayout at the top of the
 * tree.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.button.MaterialButton;
import com.seldedex.ma2.R;
import com.smarteist.autoimageslider.SliderView;

import me.relex.circleindicator.CircleIndicator2;

/**
 * The constructor is private, so an instance can only come from bind (directly or through
 * inflate), and every field has been checked for null before the object exists.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given, so
   * the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bHomeChat;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final SliderView imageSlider;

  /**
   * Typed as RecyclerView, unlike imageSlider above; bind assigns the lookup result to this type,
   * so the view with this ID in the layout must be a RecyclerView.
   */
  @NonNull
  public final RecyclerView imageSlider2;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imgSeeMore;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final ImageView ivSkeletonBanner;

  @NonNull
  public final ImageView ivSkeletonSubBanner;

  @NonNull
  public final ImageView ivSwipeLeft;

  @NonNull
  public final ImageView ivSwipeRight;

  /**
   * llBanner is a LinearLayout while the four ll fields after it are ConstraintLayout containers;
   * changing a view's type in the layout requires the matching change here, in the constructor and
   * in bind.
   */
  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final ConstraintLayout llBubble;

  @NonNull
  public final ConstraintLayout llListTopic;

  @NonNull
  public final ConstraintLayout llStaffArticle;

  @NonNull
  public final ConstraintLayout llStaffCoordination;

  @NonNull
  public final RadioButton rbGenderFemale;

  @NonNull
  public final RadioButton rbGenderMale;

  @NonNull
  public final RadioButton rbGenderOther;

  /**
   * The RadioGroup and the three RadioButtons above are bound as separate fields, so each button
   * can be read or changed directly without going through the group.
   */
  @NonNull
  public final RadioGroup rgFragmentHomeGender;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvItemArrival;

  @NonNull
  public final RecyclerView rvRanking;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvRecommendProduct3;

  @NonNull
  public final RecyclerView rvRecommendProduct4;

  @NonNull
  public final RecyclerView rvRecommendProduct5;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final SkeletonLayout sklt;

  @NonNull
  public final SkeletonLayout skltSubBanner;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvEmptyArrival;

  @NonNull
  public final TextView tvEmptyArticle;

  @NonNull
  public final TextView tvEmptyRanking;

  @NonNull
  public final TextView tvEmptyStuff;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvProductRecommend;

  @NonNull
  public final TextView tvSeeMoreArticle;

  @NonNull
  public final TextView tvSeeMoreStaff;

  @NonNull
  public final TextView tvSeeMoreTopic;

  @NonNull
  public final TextView tvTitleBanner;

  @NonNull
  public final TextView tvTitleTopic;

  /**
   * These fields and viewBanner are held only as plain View, so nothing beyond View methods is
   * available on them without a cast.
   */
  @NonNull
  public final View vLineBreakArticle;

  @NonNull
  public final View vLineBreakBanner;

  @NonNull
  public final View vLineBreakCategory;

  @NonNull
  public final View vLineBreakProductRecommend;

  @NonNull
  public final View vLineBreakRecommendProduct5;

  @NonNull
  public final View vLineBreakStuff;

  @NonNull
  public final View viewBanner;

  /**
   * Parameters follow the field order and the exact order bind passes its locals; swapping two
   * arguments of the same type, such as two of the many RecyclerView or TextView ones, would still
   * compile but bind the wrong view to a field.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton bHomeChat,
      @NonNull ImageButton btnClose, @NonNull SliderView imageSlider,
      @NonNull RecyclerView imageSlider2, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull ImageView imgSeeMore,
      @NonNull CircleIndicator2 indicator, @NonNull ImageView ivSkeletonBanner,
      @NonNull ImageView ivSkeletonSubBanner, @NonNull ImageView ivSwipeLeft,
      @NonNull ImageView ivSwipeRight, @NonNull LinearLayout llBanner,
      @NonNull ConstraintLayout llBubble, @NonNull ConstraintLayout llListTopic,
      @NonNull ConstraintLayout llStaffArticle, @NonNull ConstraintLayout llStaffCoordination,
      @NonNull RadioButton rbGenderFemale, @NonNull RadioButton rbGenderMale,
      @NonNull RadioButton rbGenderOther, @NonNull RadioGroup rgFragmentHomeGender,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvItemArrival,
      @NonNull RecyclerView rvRanking, @NonNull RecyclerView rvRecommend,
      @NonNull RecyclerView rvRecommendProduct3, @NonNull RecyclerView rvRecommendProduct4,
      @NonNull RecyclerView rvRecommendProduct5, @NonNull RecyclerView rvTopic,
      @NonNull SkeletonLayout sklt, @NonNull SkeletonLayout skltSubBanner,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView tvEmptyArrival,
      @NonNull TextView tvEmptyArticle, @NonNull TextView tvEmptyRanking,
      @NonNull TextView tvEmptyStuff, @NonNull TextView tvLabel,
      @NonNull TextView tvProductRecommend, @NonNull TextView tvSeeMoreArticle,
      @NonNull TextView tvSeeMoreStaff, @NonNull TextView tvSeeMoreTopic,
      @NonNull TextView tvTitleBanner, @NonNull TextView tvTitleTopic,
      @NonNull View vLineBreakArticle, @NonNull View vLineBreakBanner,
      @NonNull View vLineBreakCategory, @NonNull View vLineBreakProductRecommend,
      @NonNull View vLineBreakRecommendProduct5, @NonNull View vLineBreakStuff,
      @NonNull View viewBanner) {
    // Plain assignments with no checks, since bind, the only caller, has already rejected null for
    // every argument.
    this.rootView = rootView;
    this.bHomeChat = bHomeChat;
    this.btnClose = btnClose;
    this.imageSlider = imageSlider;
    this.imageSlider2 = imageSlider2;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imgSeeMore = imgSeeMore;
    this.indicator = indicator;
    this.ivSkeletonBanner = ivSkeletonBanner;
    this.ivSkeletonSubBanner = ivSkeletonSubBanner;
    this.ivSwipeLeft = ivSwipeLeft;
    this.ivSwipeRight = ivSwipeRight;
    this.llBanner = llBanner;
    this.llBubble = llBubble;
    this.llListTopic = llListTopic;
    this.llStaffArticle = llStaffArticle;
    this.llStaffCoordination = llStaffCoordination;
    this.rbGenderFemale = rbGenderFemale;
    this.rbGenderMale = rbGenderMale;
    this.rbGenderOther = rbGenderOther;
    this.rgFragmentHomeGender = rgFragmentHomeGender;
    this.rvCategory = rvCategory;
    this.rvItemArrival = rvItemArrival;
    this.rvRanking = rvRanking;
    this.rvRecommend = rvRecommend;
    this.rvRecommendProduct3 = rvRecommendProduct3;
    this.rvRecommendProduct4 = rvRecommendProduct4;
    this.rvRecommendProduct5 = rvRecommendProduct5;
    this.rvTopic = rvTopic;
    this.sklt = sklt;
    this.skltSubBanner = skltSubBanner;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvEmptyArrival = tvEmptyArrival;
    this.tvEmptyArticle = tvEmptyArticle;
    this.tvEmptyRanking = tvEmptyRanking;
    this.tvEmptyStuff = tvEmptyStuff;
    this.tvLabel = tvLabel;
    this.tvProductRecommend = tvProductRecommend;
    this.tvSeeMoreArticle = tvSeeMoreArticle;
    this.tvSeeMoreStaff = tvSeeMoreStaff;
    this.tvSeeMoreTopic = tvSeeMoreTopic;
    this.tvTitleBanner = tvTitleBanner;
    this.tvTitleTopic = tvTitleTopic;
    this.vLineBreakArticle = vLineBreakArticle;
    this.vLineBreakBanner = vLineBreakBanner;
    this.vLineBreakCategory = vLineBreakCategory;
    this.vLineBreakProductRecommend = vLineBreakProductRecommend;
    this.vLineBreakRecommendProduct5 = vLineBreakRecommendProduct5;
    this.vLineBreakStuff = vLineBreakStuff;
    this.viewBanner = viewBanner;
  }

  /**
   * Returns the same root on every call, typed as ConstraintLayout rather than the plain View that
   * ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams and
   * the tree is left detached for the caller to place.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than
    // parent; parent is still passed so that, when present, it supplies LayoutParams for the
    // root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done by hand after inflation; addView with no index puts the root after
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a required ID is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Also usable on a tree that already exists, such as a fragment's view; rootView must be a
   * ConstraintLayout whose descendants carry all the IDs looked up below.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that, after a break, the code after the block
    // knows which view was missing.
    int id;
    // Labeled block used as an early exit: every failed lookup breaks out to the error path, and
    // the block ends in a return, so control leaves it normally only by returning the binding.
    missingId: {
      id = R.id.b_home_chat;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view matches; since lookups run in field order, with both
      // b_home_chat and btn_close missing the error names b_home_chat.
      MaterialButton bHomeChat = ViewBindings.findChildViewById(rootView, id);
      if (bHomeChat == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.imageSlider2;
      // Assigned to RecyclerView although the ID resembles the SliderView lookup above; the
      // layout's view with this ID must match that type.
      RecyclerView imageSlider2 = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider2 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.img_see_more;
      ImageView imgSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (imgSeeMore == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_skeleton_banner;
      ImageView ivSkeletonBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSkeletonBanner == null) {
        break missingId;
      }

      id = R.id.iv_skeleton_sub_banner;
      ImageView ivSkeletonSubBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSkeletonSubBanner == null) {
        break missingId;
      }

      id = R.id.iv_swipe_left;
      ImageView ivSwipeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeLeft == null) {
        break missingId;
      }

      id = R.id.iv_swipe_right;
      ImageView ivSwipeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeRight == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      // The layout types checked from here on (LinearLayout, ConstraintLayout) must match the
      // layout file, as each result is stored in a variable of that type.
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.ll_bubble;
      ConstraintLayout llBubble = ViewBindings.findChildViewById(rootView, id);
      if (llBubble == null) {
        break missingId;
      }

      id = R.id.ll_list_topic;
      ConstraintLayout llListTopic = ViewBindings.findChildViewById(rootView, id);
      if (llListTopic == null) {
        break missingId;
      }

      id = R.id.ll_staff_article;
      ConstraintLayout llStaffArticle = ViewBindings.findChildViewById(rootView, id);
      if (llStaffArticle == null) {
        break missingId;
      }

      id = R.id.ll_staff_coordination;
      ConstraintLayout llStaffCoordination = ViewBindings.findChildViewById(rootView, id);
      if (llStaffCoordination == null) {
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

      id = R.id.rg_fragment_home_gender;
      RadioGroup rgFragmentHomeGender = ViewBindings.findChildViewById(rootView, id);
      if (rgFragmentHomeGender == null) {
        break missingId;
      }

      id = R.id.rv_category;
      // The RecyclerViews are only located here; this class sets no adapter or layout manager on
      // any of them.
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_item_arrival;
      RecyclerView rvItemArrival = ViewBindings.findChildViewById(rootView, id);
      if (rvItemArrival == null) {
        break missingId;
      }

      id = R.id.rv_ranking;
      RecyclerView rvRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvRanking == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.rv_recommend_product3;
      RecyclerView rvRecommendProduct3 = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendProduct3 == null) {
        break missingId;
      }

      id = R.id.rv_recommend_product4;
      RecyclerView rvRecommendProduct4 = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendProduct4 == null) {
        break missingId;
      }

      id = R.id.rv_recommend_product5;
      RecyclerView rvRecommendProduct5 = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendProduct5 == null) {
        break missingId;
      }

      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.sklt;
      // SkeletonLayout views are required like any other; a layout without sklt or sklt_sub_banner
      // fails here even if nothing else is missing.
      SkeletonLayout sklt = ViewBindings.findChildViewById(rootView, id);
      if (sklt == null) {
        break missingId;
      }

      id = R.id.sklt_sub_banner;
      SkeletonLayout skltSubBanner = ViewBindings.findChildViewById(rootView, id);
      if (skltSubBanner == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_empty_arrival;
      TextView tvEmptyArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyArrival == null) {
        break missingId;
      }

      id = R.id.tv_empty_article;
      TextView tvEmptyArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyArticle == null) {
        break missingId;
      }

      id = R.id.tv_empty_ranking;
      TextView tvEmptyRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRanking == null) {
        break missingId;
      }

      id = R.id.tv_empty_stuff;
      TextView tvEmptyStuff = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStuff == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_product_recommend;
      TextView tvProductRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRecommend == null) {
        break missingId;
      }

      id = R.id.tv_see_more_article;
      TextView tvSeeMoreArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreArticle == null) {
        break missingId;
      }

      id = R.id.tv_see_more_staff;
      TextView tvSeeMoreStaff = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreStaff == null) {
        break missingId;
      }

      id = R.id.tv_see_more_topic;
      TextView tvSeeMoreTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreTopic == null) {
        break missingId;
      }

      // This ID is written in camelCase unlike its neighbours, so the field name and
      // R.id.tvTitleBanner must stay in step with the layout's exact spelling.
      id = R.id.tvTitleBanner;
      TextView tvTitleBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBanner == null) {
        break missingId;
      }

      id = R.id.tv_title_topic;
      TextView tvTitleTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTopic == null) {
        break missingId;
      }

      id = R.id.v_line_break_article;
      View vLineBreakArticle = ViewBindings.findChildViewById(rootView, id);
      if (vLineBreakArticle == null) {
        break missingId;
      }

      id = R.id.v_line_break_banner;
      View vLineBreakBanner = ViewBindings.findChildViewById(rootView, id);
      if (vLineBreakBanner == null) {
        break missingId;
      }

      id = R.id.v_line_break_category;
      View vLineBreakCategory = ViewBindings.findChildViewById(rootView, id);
      if (vLineBreakCategory == null) {
        break missingId;
      }

      id = R.id.v_line_break_product_recommend;
      View vLineBreakProductRecommend = ViewBindings.findChildViewById(rootView, id);
      if (vLineBreakProductRecommend == null) {
        break missingId;
      }

      id = R.id.v_line_break_recommend_product_5;
      View vLineBreakRecommendProduct5 = ViewBindings.findChildViewById(rootView, id);
      if (vLineBreakRecommendProduct5 == null) {
        break missingId;
      }

      id = R.id.v_line_break_stuff;
      View vLineBreakStuff = ViewBindings.findChildViewById(rootView, id);
      if (vLineBreakStuff == null) {
        break missingId;
      }

      // Last required lookup; if it succeeds, control reaches the return below and never the error
      // path.
      id = R.id.view_banner;
      View viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast is where a root of another type would
      // fail, and the arguments must keep the constructor's parameter order.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bHomeChat, btnClose, imageSlider,
          imageSlider2, imageView6, imageView7, imgSeeMore, indicator, ivSkeletonBanner,
          ivSkeletonSubBanner, ivSwipeLeft, ivSwipeRight, llBanner, llBubble, llListTopic,
          llStaffArticle, llStaffCoordination, rbGenderFemale, rbGenderMale, rbGenderOther,
          rgFragmentHomeGender, rvCategory, rvItemArrival, rvRanking, rvRecommend,
          rvRecommendProduct3, rvRecommendProduct4, rvRecommendProduct5, rvTopic, sklt,
          skltSubBanner, textView4, textView5, tvEmptyArrival, tvEmptyArticle, tvEmptyRanking,
          tvEmptyStuff, tvLabel, tvProductRecommend, tvSeeMoreArticle, tvSeeMoreStaff,
          tvSeeMoreTopic, tvTitleBanner, tvTitleTopic, vLineBreakArticle, vLineBreakBanner,
          vLineBreakCategory, vLineBreakProductRecommend, vLineBreakRecommendProduct5,
          vLineBreakStuff, viewBanner);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException and no partial binding is returned, so a
    // caller either gets every field set or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
