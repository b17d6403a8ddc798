/*
 * Estimates a map zoom level so that a circle of a given radius fits the display width.
 */
package com.seldedex.ma2.util.map

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.log2

object GoogleMapUtil {

    private const val RADIUS_EARTH = 6378.1

    private fun calculateCircumference(latitude: Double): Double = 2 * PI * RADIUS_EARTH * cos(Math.toRadians(latitude))

    /**
     * ズームレベルの計算
     */
    fun calculateZoomLevel(displayWidthDp: Float, initialLatitude: Double, initialRadius: Double): Float {
        // Example at latitude 0 with width 360 and radius 10: 40075×360/20/256 ≈ 2818, and log2
        // gives about 11.46.
        val zoomLevel = log2(calculateCircumference(initialLatitude) * displayWidthDp / (2 * initialRadius) / 256)
        // Results below 1 fall back to 10.
        return if (zoomLevel < 1) 10.0F else zoomLevel.toFloat()
    }
}
