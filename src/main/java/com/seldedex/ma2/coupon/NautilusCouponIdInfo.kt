package com.seldedex.ma2.coupon

/**
 * クーポンIDの情報を保持するデータクラス
 *
 * @property couponId クーポンID
 * @property exchangeId 交換ID
 */
data class NautilusCouponIdInfo(val couponId: Int, val exchangeId: Int?)
