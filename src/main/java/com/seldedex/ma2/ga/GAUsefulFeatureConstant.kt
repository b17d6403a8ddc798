/*
 * Holds Japanese screen and event label strings for the useful-feature screens as compile-time
 * constants.
 */
package com.seldedex.ma2.ga

object GAUsefulFeatureConstant {

    /**
     * Screen
     */
    const val SCREEN_NAME_USEFUL_FEATURE_BARCODE_VALUE = "便利な機能 - バーコード・QRコードスキャン"
    /**
     * Event labels omit the "便利な機能 - " prefix that the screen labels carry.
     */
    const val SCREEN_NAME_USEFUL_FEATURE_BARCODE_EVENT_VALUE = "バーコード・QRコード読み込み"
    const val SCREEN_NAME_USEFUL_FEATURE_STORE_DETAILS_VALUE = "店舗詳細"
    const val SCREEN_NAME_USEFUL_FEATURE_TAKEOUT_HISTORY_VALUE = "便利な機能 - スキャン・テイクアウト履歴"
    const val SCREEN_NAME_USEFUL_FEATURE_TAKEOUT_HISTORY_EVENT_VALUE = "スキャン履歴・テイクアウト履歴"
}
