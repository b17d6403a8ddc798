package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 *
 * 「クーポンコード一括取得」APIのリクエストボディ、レスポンスのうち共通する要素のデータクラス
 *
 */
/**
 * ソート
 *
 * @property keyName ソートキー名
 * @property sort 昇順・降順
 */
data class CouponSort(
    @Json(name = "key_name") val keyName: String,
    @Json(name = "sort") val sort: String
) {
    companion object {
        /**
         * クーポンのソート順
         *
         * @param sortKeyName ソートキー名
         * @param sortType 並び順
         */
        internal fun createCouponSort(sortKeyName: SortKeyName, sortType: SortType): CouponSort {
            // Copies each enum's typeValue string rather than its name, so the serialized key_name
            // and sort fields carry those strings.
            return CouponSort(
                keyName = sortKeyName.typeValue,
                sort = sortType.typeValue
            )
        }
    }
}
