/*
 * Reacts to the coupon-load flag of MyPageViewmodel by switching the FragmentMyPage coupon views
 * between an empty state and the list, then rearming the flag and the reload button.
 */
package com.seldedex.ma2.view.fragment

import android.view.View
import com.seldedex.ma2.databinding.FragmentMyPageBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.view.viewmodel.MyPageViewmodel

internal class CouponListObserver(
    private val viewmodel: MyPageViewmodel,
    private val binding: FragmentMyPageBinding,
    private val fragment: FragmentMyPage
) {
    fun onLoaded(it: Boolean) {
        // False is ignored; on true, listCoupon.value must be non-null, since !! throws otherwise.
        if (it) {
            // Zero coupons shows the empty card, and the reload icon stays visible in both
            // branches.
            if (viewmodel.listCoupon.value!!.count() == 0) {
                binding.mcvEmptyCoupon.visibility = View.VISIBLE
                binding.imgReloadCoupon.visibility = View.VISIBLE
                binding.rvMyVoucherSkeleton.visibility = View.GONE
                binding.rvMyVoucher.visibility = View.GONE
            } else {
                fragment.myVoucherAdapter.listCoupon = viewmodel.listCoupon.value!!
                AnalyticsUtil.getInstance().logEventScreenMemberID()
                fragment.binding.mcvEmptyCoupon.visibility = View.GONE
                fragment.binding.imgReloadCoupon.visibility = View.VISIBLE
                fragment.binding.rvMyVoucherSkeleton.visibility = View.GONE
                fragment.binding.rvMyVoucher.visibility = View.VISIBLE
            }
            // Reset to false so the next load can signal true again; the false this emits comes
            // back here and is ignored.
            viewmodel.isLoadDoneCoupon.value = false
            fragment.isReloadButtonClickable = true
        }
    }
}
