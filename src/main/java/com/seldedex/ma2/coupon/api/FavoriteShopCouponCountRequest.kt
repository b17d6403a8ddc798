/*
 * Moshi writes this request to JSON. It sends app, locale, OS and device details, the shop account
 * app id, club id, pId and the last check datetime, and it shares those fields through
 * CouponApiCommonCouponRequest.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * deviceType defaults to 2, so callers may leave it out. cId and lastCheckDatetime accept null but
 * have no default, so each call must pass them, even if only as null.
 */
@JsonClass(generateAdapter = true)
data class FavoriteShopCouponCountRequest(
    /**
     * アプリバージョン
     */
    @Json(name = "a_app_version")
    override val appVersion: String,

    /**
     * デバイス種類
     */
    @Json(name = "n_device_type")
    override val deviceType: Int = 2,

    /**
     * ロケール
     */
    @Json(name = "a_app_locale")
    override val appLocale: String,

    /**
     * OSバージョン
     */
    @Json(name = "a_os_version")
    override val osVersion: String,

    /**
     * ショップアカウントアプリID　※必須項目
     */
    @Json(name = "n_shop_account_app_id")
    override val shopAccountAppId: Int,

    /**
     * 会員クラブID
     */
    @Json(name = "a_cid")
    override val cId: String?,

    /**
     * プッシュ通知アプリID　※必須項目
     */
    @Json(name = "a_pid")
    override val pId: String,

    /**
     * 最終チェック日時
     */
    @Json(name = "a_last_check_datetime")
    override val lastCheckDatetime: String?
) : CouponApiCommonCouponRequest
