/*
 * Calls NautilusShopTextUtil.formatDistance with a distance in meters, a unit, two separator
 * characters and a number of fraction digits, and compares the resulting strings. No result here
 * is long enough to exercise the ',' argument. Each case changes one argument, so a failure points
 * at the unit, the digits or the separator.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.shop.view.NautilusShopTextUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * 店舗までの距離の表示文字列（単位・小数桁・区切り文字）
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopDistanceFormatTest {

    @Test
    fun distanceIsFormattedWithTheGivenUnitAndDigits() {
        // Meters are shown as given, without fraction digits.
        assertEquals("850m", NautilusShopTextUtil.formatDistance(850.4, "m", ',', '.', 0))
        // Only "km" converts meters to kilometers.
        assertEquals("1.5km", NautilusShopTextUtil.formatDistance(1500.0, "km", ',', '.', 1))
        // Fraction digits are optional, so a whole number has no decimal point.
        assertEquals("2km", NautilusShopTextUtil.formatDistance(2000.0, "km", ',', '.', 2))
        // The configured decimal separator replaces the point.
        assertEquals("1_25km", NautilusShopTextUtil.formatDistance(1250.0, "km", ',', '_', 2))
    }
}
