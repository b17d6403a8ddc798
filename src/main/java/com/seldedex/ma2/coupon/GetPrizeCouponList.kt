/*
 * Builds a prize coupon list request from the app info, the account IDs and the caller's optional
 * filters, sends it through apiClient and returns the items of the response.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.PrizeCouponListItem
import com.seldedex.ma2.coupon.api.PrizeCouponListRequest

/**
 * 景品クーポンリスト取得
 *
 * 指定の条件に一致する景品クーポンのリストを取得する
 *
 * @param checkDateTime チェック日時
 * @param searchWord クーポン名を検索する検索ワード（部分一致）
 * @param categoryIdList 検索するカテゴリID
 * @param limit 取得するクーポンの最大数
 * @param offset 開始位置
 * @param useCache キャッシュ利用有無
 * @param sortKeys 取得したクーポン文をソートするキーの一覧
 * @param prizeCouponIdList 景品クーポンIDリスト
 * @return 景品クーポンリスト
 */
internal suspend fun NautilusCoupon.getPrizeCouponListBlock(
    checkDateTime: NautilusZonedDateTime? = null,
    searchWord: String? = null,
    categoryIdList: List<Int>? = null,
    limit: Int? = null,
    offset: Int? = null,
    useCache: Boolean? = null,
    sortKeys: List<CouponSortKey>? = null,
    prizeCouponIdList: List<NautilusCouponIdInfo>? = null
): List<PrizeCouponListItem> {
    // Null filters go into the request as null. checkDateTime becomes its dateTimeString, and
    // useCache is sent as 1 only when it is true, so null and false both give 0. sortKeys and the
    // prize coupon IDs are converted to their API forms.
    val response = apiClient.getPrizeCouponList(
        PrizeCouponListRequest(
            appVersion = nautilusAppInfo.appVersion,
            appLocale = nautilusAppInfo.appLocale,
            osVersion = nautilusAppInfo.osVersion,
            shopAccountAppId = shopAccountAppId,
            cId = cId,
            pId = pId,
            lastCheckDatetime = checkDateTime?.dateTimeString,
            keyword = searchWord,
            categoryIds = categoryIdList,
            limit = limit,
            offset = offset,
            flagUseCache = if (useCache == true) 1 else 0,
            couponSortList = sortKeys?.let { convert(it) },
            prizeCouponIdList = prizeCouponIdList?.let { convertPrizeCouponId(it) }
        )
    )
    // A response without items gives an empty list instead of null.
    return response.items ?: listOf()
}
