/*
 * Moshi writes this request for the favorite shop coupon list, and it implements
 * CouponApiCommonCouponListRequest. It sends the same app, device, shop, club and pId fields as
 * the count request. It can also send coupon ids, a last check datetime, a keyword and category
 * ids, a limit and offset for paging, a cache flag and a sort list.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only appVersion, appLocale, osVersion, shopAccountAppId, cId and pId must be passed. Every other
 * field has a default, deviceType 2 and the rest null, so a call with just those six builds a
 * request with no filter, paging, cache or sort values.
 */
@JsonClass(generateAdapter = true)
data class FavoriteShopCouponListRequest(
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
     * 登録した通知のpId　※必須項目
     */
    @Json(name = "a_pid")
    override val pId: String,

    /**
     * 特定クーポン取得時のクーポンID
     */
    @Json(name = "arn_coupon_id")
    override val couponIds: List<Int>? = null,

    /**
     * 最終チェック日時
     */
    @Json(name = "a_last_check_datetime")
    override val lastCheckDatetime: String? = null,

    /**
     *  キーワード
     */
    @Json(name = "zh_keyword")
    override val keyword: String? = null,

    /**
     * カテゴリーID
     */
    @Json(name = "arn_category_id")
    override val categoryIds: List<Int>? = null,

    /**
     * フェッチ件数
     */
    @Json(name = "n_limit")
    override val limit: Int? = null,

    /**
     * フェッチオフセット
     */
    @Json(name = "n_offset")
    override val offset: Int? = null,

    /**
     * キャッシュ利用フラグ
     */
    @Json(name = "n_flg_use_cache")
    override val flagUseCache: Int? = null,

    @Json(name = "ara_sort")
    override val couponSortList: List<CouponSort>? = null
) : CouponApiCommonCouponListRequest
