/*
 * Packs the tag search selection into a Bundle as one Parcelable under a single key, and reads it
 * back. Either createBundle overload builds the Bundle used as arguments. parse wraps a Bundle in
 * a NavParams whose searchParams is read once, when that object is built.
 */
package com.seldedex.ma2.shop.view

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf

abstract class NautilusShopSearchTagNavParams {

    abstract val searchParams: NautilusShopSearchTagSearchParams?

    companion object {

        private const val ARGS_SEARCH_PARAMS = "ARGS_SEARCH_PARAMS"

        @JvmStatic
        fun createBundle(
            tagResult: NautilusShopSearchTagFragment.ShopSearchTagResult?
        ): Bundle {
            // A null tagResult gives an empty map and an empty list, so a Bundle from this
            // overload always carries params.
            val selectedTagMap = tagResult?.tagMap ?: mapOf()
            val selectedPrefList = tagResult?.prefCodeList ?: listOf()
            return bundleOf(
                ARGS_SEARCH_PARAMS to NautilusShopSearchTagSearchParams(selectedTagMap, selectedPrefList),
            )
        }

        @JvmStatic
        fun createBundle(
            selectedTagMap: Map<Int, List<ShopSearchTagForView>>,
            selectedPrefectureCodeList: List<Int>,
        ): Bundle {
            return bundleOf(
                ARGS_SEARCH_PARAMS to NautilusShopSearchTagSearchParams(selectedTagMap, selectedPrefectureCodeList),
            )
        }

        @JvmStatic
        fun parse(value: Bundle): NautilusShopSearchTagNavParams {
            return object : NautilusShopSearchTagNavParams() {
                /**
                 * This is null when the key is missing or holds another type, for example in a
                 * Bundle not built by createBundle.
                 */
                override val searchParams: NautilusShopSearchTagSearchParams? =
                    BundleCompat.getParcelable(
                        value,
                        ARGS_SEARCH_PARAMS,
                        NautilusShopSearchTagSearchParams::class.java
                    )
            }
        }
    }
}
