/*
 * Binds the views of the fragment_my_page layout to typed, non-null fields so callers reach them
 * without repeated id lookups. Creation goes through inflate, which builds the view tree from the
 * layout resource, and then through bind, which finds each required descendant by id and hands
 * them all to the private constructor. bind either returns a binding with every field set or
 * throws on the first id it cannot find, so no half-filled binding escapes. An instance holds only
 * references to views inside the inflated tree and keeps no other state; getRoot returns the
 * tree's ConstraintLayout root.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

/**
 * Every field is final and set once in the constructor, so a binding always points at the same
 * views for its whole life and never rebinds to a new tree.
 */
public final class FragmentMyPageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as ViewBinding requires; it is the very view
   * object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields from here on are public and final, so callers read them directly; bind
   * guarantees none is null, which is why no null checks are needed before use.
   */
  @NonNull
  public final ImageView bMyFragmentTypeMember;

  @NonNull
  public final ConstraintLayout clPointExpSoon;

  @NonNull
  public final ConstraintLayout clTotalPointExp;

  @NonNull
  public final ImageView ibMyPageHelp;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imgReloadCoupon;

  @NonNull
  public final ImageView ivMyFragmentBarcodeMember;

  @NonNull
  public final ImageView ivSetMaxBright;

  /**
   * Typed only as View, so bind accepts any view class under this id and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View lineAfterPoint;

  @NonNull
  public final View lineShowMore;

  @NonNull
  public final LinearLayout llDateEndPointTotal;

  @NonNull
  public final LinearLayout llMoreInfoPoint;

  @NonNull
  public final LinearLayout llMorePointDate;

  @NonNull
  public final LinearLayout llMorePointExp;

  @NonNull
  public final LinearLayout llNextRankAndName;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final LinearLayout llTotalPoint;

  @NonNull
  public final LinearLayout llTotalPointExp;

  @NonNull
  public final LinearLayout llTvMoreInfo;

  @NonNull
  public final LinearLayout lnMyPageName;

  @NonNull
  public final MaterialCardView mcvEmptyCoupon;

  /**
   * Held as a MaterialCardView, so the view under notifi_dot must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView notifiDot;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RecyclerView rvMyPage;

  @NonNull
  public final RecyclerView rvMyVoucher;

  /**
   * Looked up separately from rvMyVoucher under its own id; both must be present in the layout for
   * bind to succeed.
   */
  @NonNull
  public final RecyclerView rvMyVoucherSkeleton;

  @NonNull
  public final RecyclerView rvPointDate;

  @NonNull
  public final RecyclerView rvPointExp;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView9;

  /**
   * Declared as the Material toolbar type, so toolbar-specific methods are reachable without
   * casting.
   */
  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvCollapseViewPoint;

  @NonNull
  public final TextView tvFragmentMyPageName;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvMyFragmentMenberCode;

  @NonNull
  public final TextView tvMyFragmentTotalPoint;

  @NonNull
  public final TextView tvMyPageCurrentDay;

  @NonNull
  public final TextView tvMyPageNextRank;

  @NonNull
  public final TextView tvMyPageNextRankName;

  @NonNull
  public final TextView tvMyPageRank;

  @NonNull
  public final TextView tvPointExpirationSoon;

  @NonNull
  public final TextView tvSeeMoreCoupon;

  @NonNull
  public final TextView tvTitleTotalPointExp;

  @NonNull
  public final TextView tvTotalPointEndDate;

  @NonNull
  public final TextView tvTotalPointExp;

  /**
   * Like lineAfterPoint and lineShowMore, typed as plain View, so bind takes whatever view class
   * carries this id.
   */
  @NonNull
  public final View view2;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments without checks,
   * relying on bind having rejected nulls. Many parameters share a type, so reordering arguments
   * at the call in bind would still compile yet wire views to the wrong fields.
   */
  private FragmentMyPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bMyFragmentTypeMember, @NonNull ConstraintLayout clPointExpSoon,
      @NonNull ConstraintLayout clTotalPointExp, @NonNull ImageView ibMyPageHelp,
      @NonNull ImageView imageView10, @NonNull ImageView imageView8,
      @NonNull ImageView imgReloadCoupon, @NonNull ImageView ivMyFragmentBarcodeMember,
      @NonNull ImageView ivSetMaxBright, @NonNull View lineAfterPoint, @NonNull View lineShowMore,
      @NonNull LinearLayout llDateEndPointTotal, @NonNull LinearLayout llMoreInfoPoint,
      @NonNull LinearLayout llMorePointDate, @NonNull LinearLayout llMorePointExp,
      @NonNull LinearLayout llNextRankAndName, @NonNull LinearLayout llRank,
      @NonNull LinearLayout llTotalPoint, @NonNull LinearLayout llTotalPointExp,
      @NonNull LinearLayout llTvMoreInfo, @NonNull LinearLayout lnMyPageName,
      @NonNull MaterialCardView mcvEmptyCoupon, @NonNull MaterialCardView notifiDot,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2,
      @NonNull RecyclerView rvMyPage, @NonNull RecyclerView rvMyVoucher,
      @NonNull RecyclerView rvMyVoucherSkeleton, @NonNull RecyclerView rvPointDate,
      @NonNull RecyclerView rvPointExp, @NonNull TextView textView11, @NonNull TextView textView13,
      @NonNull TextView textView16, @NonNull TextView textView9,
      @NonNull MaterialToolbar topAppBar, @NonNull TextView tvCollapseViewPoint,
      @NonNull TextView tvFragmentMyPageName, @NonNull TextView tvMoreInfo,
      @NonNull TextView tvMyFragmentMenberCode, @NonNull TextView tvMyFragmentTotalPoint,
      @NonNull TextView tvMyPageCurrentDay, @NonNull TextView tvMyPageNextRank,
      @NonNull TextView tvMyPageNextRankName, @NonNull TextView tvMyPageRank,
      @NonNull TextView tvPointExpirationSoon, @NonNull TextView tvSeeMoreCoupon,
      @NonNull TextView tvTitleTotalPointExp, @NonNull TextView tvTotalPointEndDate,
      @NonNull TextView tvTotalPointExp, @NonNull View view2) {
    // Plain reference assignments: the binding and the view tree share the same view objects, so
    // changes made through a field act on the views in the tree directly.
    this.rootView = rootView;
    this.bMyFragmentTypeMember = bMyFragmentTypeMember;
    this.clPointExpSoon = clPointExpSoon;
    this.clTotalPointExp = clTotalPointExp;
    this.ibMyPageHelp = ibMyPageHelp;
    this.imageView10 = imageView10;
    this.imageView8 = imageView8;
    this.imgReloadCoupon = imgReloadCoupon;
    this.ivMyFragmentBarcodeMember = ivMyFragmentBarcodeMember;
    this.ivSetMaxBright = ivSetMaxBright;
    this.lineAfterPoint = lineAfterPoint;
    this.lineShowMore = lineShowMore;
    this.llDateEndPointTotal = llDateEndPointTotal;
    this.llMoreInfoPoint = llMoreInfoPoint;
    this.llMorePointDate = llMorePointDate;
    this.llMorePointExp = llMorePointExp;
    this.llNextRankAndName = llNextRankAndName;
    this.llRank = llRank;
    this.llTotalPoint = llTotalPoint;
    this.llTotalPointExp = llTotalPointExp;
    this.llTvMoreInfo = llTvMoreInfo;
    this.lnMyPageName = lnMyPageName;
    this.mcvEmptyCoupon = mcvEmptyCoupon;
    this.notifiDot = notifiDot;
    this.relativeLayout = relativeLayout;
    this.relativeLayout2 = relativeLayout2;
    this.rvMyPage = rvMyPage;
    this.rvMyVoucher = rvMyVoucher;
    this.rvMyVoucherSkeleton = rvMyVoucherSkeleton;
    this.rvPointDate = rvPointDate;
    this.rvPointExp = rvPointExp;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView16 = textView16;
    this.textView9 = textView9;
    this.topAppBar = topAppBar;
    this.tvCollapseViewPoint = tvCollapseViewPoint;
    this.tvFragmentMyPageName = tvFragmentMyPageName;
    this.tvMoreInfo = tvMoreInfo;
    this.tvMyFragmentMenberCode = tvMyFragmentMenberCode;
    this.tvMyFragmentTotalPoint = tvMyFragmentTotalPoint;
    this.tvMyPageCurrentDay = tvMyPageCurrentDay;
    this.tvMyPageNextRank = tvMyPageNextRank;
    this.tvMyPageNextRankName = tvMyPageNextRankName;
    this.tvMyPageRank = tvMyPageRank;
    this.tvPointExpirationSoon = tvPointExpirationSoon;
    this.tvSeeMoreCoupon = tvSeeMoreCoupon;
    this.tvTitleTotalPointExp = tvTitleTotalPointExp;
    this.tvTotalPointEndDate = tvTotalPointEndDate;
    this.tvTotalPointExp = tvTotalPointExp;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind; because the field was cast at construction, the return type
    // can be narrowed from View to ConstraintLayout.
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach; with a null parent LayoutInflater has no parent to
   * build LayoutParams from, so the root's own layout size attributes are not turned into
   * LayoutParams until it is added somewhere.
   */
  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given it supplies the LayoutParams for the inflated root even if the view is
   * not attached. attachToParent true with a null parent is not allowed: the addView call would
   * throw NullPointerException.
   */
  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search and cast the wrong view. Attaching
    // is done by hand afterwards so the value kept stays the layout's own root.
    View root = inflater.inflate(R.layout.fragment_my_page, parent, false);
    if (attachToParent) {
      // The view is added before binding, so if bind then throws, the inflated view is left inside
      // parent.
      parent.addView(root);
    }
    // Binds the freshly inflated root, so a layout missing any required id fails at creation
    // rather than at the first use of a field.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only ones made by inflate; the view must be a
   * ConstraintLayout, or the cast at the final return throws ClassCastException.
   */
  @NonNull
  public static FragmentMyPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump with break to the single error path after
    // it; reaching the return at the end of the block means all lookups succeeded, so the code
    // after the block runs only on failure.
    missingId: {
      // Lookups run in field order and stop at the first miss, so the error names only that id; if
      // several are missing, they surface one at a time as each is added back.
      id = R.id.b_my_fragment_type_member;
      // findChildViewById is generic, so the ImageView type comes from this declaration; a view
      // with this id but another class fails the inserted cast with ClassCastException instead of
      // reaching the null branch.
      ImageView bMyFragmentTypeMember = ViewBindings.findChildViewById(rootView, id);
      if (bMyFragmentTypeMember == null) {
        break missingId;
      }

      id = R.id.cl_point_exp_soon;
      ConstraintLayout clPointExpSoon = ViewBindings.findChildViewById(rootView, id);
      if (clPointExpSoon == null) {
        break missingId;
      }

      id = R.id.cl_total_point_exp;
      ConstraintLayout clTotalPointExp = ViewBindings.findChildViewById(rootView, id);
      if (clTotalPointExp == null) {
        break missingId;
      }

      id = R.id.ib_my_page_help;
      ImageView ibMyPageHelp = ViewBindings.findChildViewById(rootView, id);
      if (ibMyPageHelp == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.img_reload_coupon;
      ImageView imgReloadCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imgReloadCoupon == null) {
        break missingId;
      }

      id = R.id.iv_my_fragment_barcode_member;
      ImageView ivMyFragmentBarcodeMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMyFragmentBarcodeMember == null) {
        break missingId;
      }

      id = R.id.iv_set_max_bright;
      ImageView ivSetMaxBright = ViewBindings.findChildViewById(rootView, id);
      if (ivSetMaxBright == null) {
        break missingId;
      }

      // The declared type View accepts any view class, so this lookup can fail only when the id is
      // absent.
      id = R.id.line_after_point;
      View lineAfterPoint = ViewBindings.findChildViewById(rootView, id);
      if (lineAfterPoint == null) {
        break missingId;
      }

      id = R.id.line_show_more;
      View lineShowMore = ViewBindings.findChildViewById(rootView, id);
      if (lineShowMore == null) {
        break missingId;
      }

      id = R.id.ll_date_end_point_total;
      LinearLayout llDateEndPointTotal = ViewBindings.findChildViewById(rootView, id);
      if (llDateEndPointTotal == null) {
        break missingId;
      }

      id = R.id.ll_more_info_point;
      LinearLayout llMoreInfoPoint = ViewBindings.findChildViewById(rootView, id);
      if (llMoreInfoPoint == null) {
        break missingId;
      }

      id = R.id.ll_more_point_date;
      LinearLayout llMorePointDate = ViewBindings.findChildViewById(rootView, id);
      if (llMorePointDate == null) {
        break missingId;
      }

      id = R.id.ll_more_point_exp;
      LinearLayout llMorePointExp = ViewBindings.findChildViewById(rootView, id);
      if (llMorePointExp == null) {
        break missingId;
      }

      id = R.id.ll_next_rank_and_name;
      LinearLayout llNextRankAndName = ViewBindings.findChildViewById(rootView, id);
      if (llNextRankAndName == null) {
        break missingId;
      }

      id = R.id.llRank;
      LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.ll_total_point;
      LinearLayout llTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPoint == null) {
        break missingId;
      }

      id = R.id.ll_total_point_exp;
      LinearLayout llTotalPointExp = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPointExp == null) {
        break missingId;
      }

      id = R.id.ll_tv_more_info;
      LinearLayout llTvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTvMoreInfo == null) {
        break missingId;
      }

      id = R.id.ln_my_page_name;
      LinearLayout lnMyPageName = ViewBindings.findChildViewById(rootView, id);
      if (lnMyPageName == null) {
        break missingId;
      }

      id = R.id.mcv_empty_coupon;
      MaterialCardView mcvEmptyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (mcvEmptyCoupon == null) {
        break missingId;
      }

      // notifi_dot must resolve to a MaterialCardView; a plain CardView or any other class throws
      // at this assignment rather than breaking to the error path.
      id = R.id.notifi_dot;
      MaterialCardView notifiDot = ViewBindings.findChildViewById(rootView, id);
      if (notifiDot == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.rv_my_page;
      RecyclerView rvMyPage = ViewBindings.findChildViewById(rootView, id);
      if (rvMyPage == null) {
        break missingId;
      }

      id = R.id.rv_my_voucher;
      RecyclerView rvMyVoucher = ViewBindings.findChildViewById(rootView, id);
      if (rvMyVoucher == null) {
        break missingId;
      }

      // Checked under its own id like rvMyVoucher; the layout must contain both lists even if one
      // is hidden, since visibility does not affect the lookup.
      id = R.id.rv_my_voucher_skeleton;
      RecyclerView rvMyVoucherSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (rvMyVoucherSkeleton == null) {
        break missingId;
      }

      id = R.id.rv_point_date;
      RecyclerView rvPointDate = ViewBindings.findChildViewById(rootView, id);
      if (rvPointDate == null) {
        break missingId;
      }

      id = R.id.rv_point_exp;
      RecyclerView rvPointExp = ViewBindings.findChildViewById(rootView, id);
      if (rvPointExp == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tv_collapse_view_point;
      TextView tvCollapseViewPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapseViewPoint == null) {
        break missingId;
      }

      id = R.id.tv_fragment_my_page_name;
      TextView tvFragmentMyPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentMyPageName == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_my_fragment_menber_code;
      TextView tvMyFragmentMenberCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFragmentMenberCode == null) {
        break missingId;
      }

      id = R.id.tv_my_fragment_total_point;
      TextView tvMyFragmentTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFragmentTotalPoint == null) {
        break missingId;
      }

      id = R.id.tv_my_page_current_day;
      TextView tvMyPageCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPageCurrentDay == null) {
        break missingId;
      }

      id = R.id.tv_my_page_next_rank;
      TextView tvMyPageNextRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPageNextRank == null) {
        break missingId;
      }

      id = R.id.tv_my_page_next_rank_name;
      TextView tvMyPageNextRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPageNextRankName == null) {
        break missingId;
      }

      id = R.id.tv_my_page_rank;
      TextView tvMyPageRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPageRank == null) {
        break missingId;
      }

      id = R.id.tv_point_expiration_soon;
      TextView tvPointExpirationSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvPointExpirationSoon == null) {
        break missingId;
      }

      id = R.id.tv_see_more_coupon;
      TextView tvSeeMoreCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title_total_point_exp;
      TextView tvTitleTotalPointExp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTotalPointExp == null) {
        break missingId;
      }

      id = R.id.tv_total_point_end_date;
      TextView tvTotalPointEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPointEndDate == null) {
        break missingId;
      }

      id = R.id.tv_total_point_exp;
      TextView tvTotalPointExp = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPointExp == null) {
        break missingId;
      }

      // Last lookup; when it succeeds every local is non-null and control falls through to the
      // constructor call.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a wrong root type is reported
      // as ClassCastException, not as a missing id; the arguments follow the constructor's
      // parameter order exactly.
      return new FragmentMyPageBinding((ConstraintLayout) rootView, bMyFragmentTypeMember,
          clPointExpSoon, clTotalPointExp, ibMyPageHelp, imageView10, imageView8, imgReloadCoupon,
          ivMyFragmentBarcodeMember, ivSetMaxBright, lineAfterPoint, lineShowMore,
          llDateEndPointTotal, llMoreInfoPoint, llMorePointDate, llMorePointExp, llNextRankAndName,
          llRank, llTotalPoint, llTotalPointExp, llTvMoreInfo, lnMyPageName, mcvEmptyCoupon,
          notifiDot, relativeLayout, relativeLayout2, rvMyPage, rvMyVoucher, rvMyVoucherSkeleton,
          rvPointDate, rvPointExp, textView11, textView13, textView16, textView9, topAppBar,
          tvCollapseViewPoint, tvFragmentMyPageName, tvMoreInfo, tvMyFragmentMenberCode,
          tvMyFragmentTotalPoint, tvMyPageCurrentDay, tvMyPageNextRank, tvMyPageNextRankName,
          tvMyPageRank, tvPointExpirationSoon, tvSeeMoreCoupon, tvTitleTotalPointExp,
          tvTotalPointEndDate, tvTotalPointExp, view2);
    }
    // Reached only through a break; id still holds the constant of the failed lookup, and
    // getResourceName turns it into the package:type/name form for the message. If id were not a
    // known resource, getResourceName would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is constructed on this path, so a caller never receives an instance with any
    // field left null; the exception carries the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
