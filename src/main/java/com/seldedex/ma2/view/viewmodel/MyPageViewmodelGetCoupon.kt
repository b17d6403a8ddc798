/*
 * Starts three asynchronous coupon list requests (prize, private and common) that share one
 * counter and three list slots held in Ref boxes, so the callbacks can update them. Every answer,
 * whether a success or either kind of failure, increments the counter. A success also stores its
 * list in its own slot, while a failure leaves that slot as the caller set it and sets isCoupon to
 * false. Whichever callback makes the counter equal maxNumberApi passes all three slots to
 * filterListCoupon and sets isLoadDoneCoupon. If that equality is never reached, for example
 * because the counter starts too high or maxNumberApi exceeds the number of answers, nothing is
 * merged.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponApiError
import com.seldedex.ma2.coupon.NautilusCoupon

import kotlin.jvm.internal.Ref

/**
 * Requests prize, private and common coupons; the lists are merged once
 * all calls have answered.
 */
internal fun MyPageViewmodel.loadCoupons(
    numberApi: Ref.IntRef,
    maxNumberApi: Int,
    listPrizeCoupon: Ref.ObjectRef<List<Coupon>>,
    listPrivateCoupon: Ref.ObjectRef<List<Coupon>>,
    listCommonCoupon: Ref.ObjectRef<List<Coupon>>
) {
    // Get prize coupons
    NautilusCoupon.getPrizeCouponList(
        0,
        30,
        null, null, null, null, null, null,
        object : NautilusCoupon.CouponListResponseListener {
            // The list is stored after the increment but before the count check, so if this is the
            // last answer the merge already includes it.
            override fun onSuccess(result: List<Coupon>) {
                numberApi.element++ // Increase number of api calls by 1
                listPrizeCoupon.element = result
                // Equality rather than >= is tested, so only the callback that reaches the count
                // merges. For example, with counter 0 and maxNumberApi 3, if private succeeds (1),
                // prize fails (2) and common succeeds (3), the common listener merges while the
                // prize slot still holds the caller's initial list.
                if (numberApi.element == maxNumberApi) {
                    // Merge coupon list
                    filterListCoupon(listPrizeCoupon.element, listPrivateCoupon.element, listCommonCoupon.element)
                    // The done flag is set after filterListCoupon has been called, so it follows
                    // the merge.
                    isLoadDoneCoupon.value = true
                }
            }

            // Failures count toward maxNumberApi too, so if the last answer is a
            // failure the merge happens here.
            override fun onFailure(exception: Exception) {
                numberApi.element++ // Increase number of api calls by 1
                isCoupon.value = false
                if (numberApi.element == maxNumberApi) {
                    filterListCoupon(listPrizeCoupon.element, listPrivateCoupon.element, listCommonCoupon.element)
                    isLoadDoneCoupon.value = true
                }
            }

            // Handled the same as onFailure: the reported error counts as an answer, and its
            // details are not used.
            override fun onApiProcessFailure(error: CouponApiError) {
                numberApi.element++ // Increase number of api calls by 1
                isCoupon.value = false
                if (numberApi.element == maxNumberApi) {
                    filterListCoupon(listPrizeCoupon.element, listPrivateCoupon.element, listCommonCoupon.element)
                    isLoadDoneCoupon.value = true
                }
            }
        })

    // Get private coupons
    NautilusCoupon.getPrivateCouponList(
        0,
        30,
        null, null, null, null, null, null,
        object : NautilusCoupon.CouponListResponseListener {
            // Same counting and merge rule as the prize listener, but fills listPrivateCoupon.
            override fun onSuccess(result: List<Coupon>) {
                numberApi.element++
                listPrivateCoupon.element = result
                if (numberApi.element == maxNumberApi) {
                    filterListCoupon(listPrizeCoupon.element, listPrivateCoupon.element, listCommonCoupon.element)
                    isLoadDoneCoupon.value = true
                }
            }

            override fun onFailure(exception: Exception) {
                numberApi.element++
                isCoupon.value = false
                if (numberApi.element == maxNumberApi) {
                    filterListCoupon(listPrizeCoupon.element, listPrivateCoupon.element, listCommonCoupon.element)
                    isLoadDoneCoupon.value = true
                }
            }

            override fun onApiProcessFailure(error: CouponApiError) {
                numberApi.element++
                isCoupon.value = false
                if (numberApi.element == maxNumberApi) {
                    filterListCoupon(listPrizeCoupon.element, listPrivateCoupon.element, listCommonCoupon.element)
                    isLoadDoneCoupon.value = true
                }
            }
        }
    )

    // Get public coupons
    NautilusCoupon.getCommonCouponList(
        0,
        30,
        null,
        null,
        null,
        null,
        emptyList(),
        null,
        object : NautilusCoupon.CouponListResponseListener {
            // Same rule again for common coupons; this request passes emptyList() rather than null
            // as its seventh argument.
            override fun onSuccess(result: List<Coupon>) {
                numberApi.element++
                listCommonCoupon.element = result
                if (numberApi.element == maxNumberApi) {
                    filterListCoupon(listPrizeCoupon.element, listPrivateCoupon.element, listCommonCoupon.element)
                    isCoupon.value = false
                    isLoadDoneCoupon.value = true
                }
            }

            override fun onFailure(exception: Exception) {
                numberApi.element++
                isCoupon.value = false
                if (numberApi.element == maxNumberApi) {
                    filterListCoupon(listPrizeCoupon.element, listPrivateCoupon.element, listCommonCoupon.element)
                    isLoadDoneCoupon.value = true
                }
            }

            override fun onApiProcessFailure(error: CouponApiError) {
                numberApi.element++
                isCoupon.value = false
                if (numberApi.element == maxNumberApi) {
                    filterListCoupon(listPrizeCoupon.element, listPrivateCoupon.element, listCommonCoupon.element)
                    isLoadDoneCoupon.value = true
                }
            }
        }
    )
}
