/*
 * Bundles the inputs of a wide map shop search; a search needs a location, and any prefecture, tag
 * or non-blank word marks it as wide.
 */
package com.seldedex.ma2.shop.viewmodel

import com.google.android.gms.maps.model.LatLng
import com.seldedex.ma2.shop.view.ShopSearchTagForView

data class ShopSearchWideMapQuery(
    val location: LatLng?,
    val prefectures: List<Int>?,
    val radius: Double,
    val tags: Map<Int, List<ShopSearchTagForView>>?,
    val word: String?
) {
    val canSearch: Boolean = location != null
    val shouldWideSearch: Boolean = listOf(
        !prefectures.isNullOrEmpty(),
        !tags.isNullOrEmpty(),
        !word.isNullOrBlank()
    ).any { it }
}
