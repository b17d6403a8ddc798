package com.seldedex.ma2.coupon.viewmodel

/**
 * A data class contains data to be notify when coupon is sent.
 *
 * @param couponId specifies ID of the coupon.
 * @param categoryIdList specifies category ID list of the coupon.
 */
data class CouponEvent(val couponId:Int, val categoryIdList:List<Int>?)
