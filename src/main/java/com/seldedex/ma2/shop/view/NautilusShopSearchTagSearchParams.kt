/*
 * Parcelable holder of the selected tags keyed by Int and the selected prefecture codes.
 */
package com.seldedex.ma2.shop.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NautilusShopSearchTagSearchParams(
    val selectedTagMap: Map<Int, List<ShopSearchTagForView>>,
    val selectedPrefectureCodeList: List<Int>,
) : Parcelable
