package com.seldedex.ma2.coupon.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface

/**
 * MaBaas共通APIのリクエストボディのインターフェース
 *
 */
interface CouponApiCommonRequest : MaBaasApiRequestInterface
