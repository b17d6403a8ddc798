/*
 * Formats a distance as display text: the single-argument overload picks the near or far settings
 * from NautilusShop by comparing the distance with the threshold, then hands them to the
 * five-argument overload. That overload scales the value for "km", builds a DecimalFormat with the
 * chosen separators and a pattern ending in the unit, and formats the value.
 */
package com.seldedex.ma2.shop.view

import com.seldedex.ma2.shop.NautilusShop
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * 店舗テキスト関連のユーティリティクラス
 */
internal object NautilusShopTextUtil {
    /**
     * 距離をフォーマットする
     */
    fun formatDistance(distance: Double): String {
        // Only distances strictly below the threshold use the near settings; a distance equal to
        // the threshold takes the far branch.
        return if (NautilusShop.textFormatThreshold > distance) {
            //しきいより近距離の場合
            formatDistance(
                distance,
                NautilusShop.nearUnit,
                NautilusShop.nearGroupSeparator,
                NautilusShop.nearDecimalSeparator,
                NautilusShop.nearFractionalLength
            )
        } else {
            //しきいより遠距離
            formatDistance(
                distance,
                NautilusShop.farUnit,
                NautilusShop.farGroupSeparator,
                NautilusShop.farDecimalSeparator,
                NautilusShop.farFractionalLength
            )
        }
    }

    /**
     * 距離をフォーマットする
     */
    @Suppress("MAGIC_NUMBER")
    fun formatDistance(
        distance: Double,
        localUnit: String,
        localGroupSeparator: Char,
        localDecimalSeparator: Char,
        localFractionalLength: Int
    ): String {
        // 距離単位の設定
        val distanceValue: Double = if (localUnit == "km") {
            // Only the exact unit "km" divides by 1000, so 2500.0 becomes 2.5; any other unit
            // leaves the value unchanged.
            distance / 1000.toDouble()
        } else {
            distance
        }

        // 桁区切り文字／小数点文字の設定
        val numberFormat = NumberFormat.getInstance(Locale.JAPAN) as DecimalFormat
        // The symbols getter returns a copy, so the changed separators only take effect once the
        // copy is assigned back below.
        val decimalFormatSymbols = numberFormat.decimalFormatSymbols
        decimalFormatSymbols.groupingSeparator = localGroupSeparator
        decimalFormatSymbols.decimalSeparator = localDecimalSeparator
        numberFormat.decimalFormatSymbols = decimalFormatSymbols

        // 小数点以下の桁数と単位の設定
        val patternBuilder = StringBuilder()
        // "0" keeps at least one integer digit and each "#" is an optional fraction digit, so with
        // length 2 and unit "km" the pattern is "0.##km": 2.5 prints "2.5km" and 2.0 prints "2km".
        patternBuilder.append("0")
        if (localFractionalLength > 0) {
            patternBuilder.append(".")
            patternBuilder.append("#".repeat(localFractionalLength))
        }
        patternBuilder.append(localUnit)
        val pattern = patternBuilder.toString()
        // The pattern has no grouping marks, and format rounds surplus digits with DecimalFormat's
        // default HALF_EVEN mode.
        numberFormat.applyPattern(pattern)

        // 整形
        return numberFormat.format(distanceValue)
    }
}
