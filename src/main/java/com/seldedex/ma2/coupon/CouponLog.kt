package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * クーポンのログ情報
 *
 * @property coupon ログが記録されたクーポン
 * @property logDateTime ログが記録された日時
 * @property logType ログタイプ
 */
public data class CouponLog(
    val coupon: Coupon,
    val logDateTime: NautilusZonedDateTime,
    val logType: CouponLogType
)
