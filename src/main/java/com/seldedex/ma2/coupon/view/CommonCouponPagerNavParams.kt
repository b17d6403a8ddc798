/*
 * Builds and reads the coupon pager's navigation arguments. The companion builders write either a
 * category id or an alias into a Bundle along with a selected flag, and parse reads that Bundle
 * back through ParsedCommonCouponPagerNavParams. The key strings written here must match those the
 * parser reads.
 */
package com.seldedex.ma2.coupon.view

import android.os.Bundle
import androidx.core.os.bundleOf
import com.seldedex.ma2.coupon.CouponCategory

abstract class CommonCouponPagerNavParams {
    // カテゴリが指定されている場合 true
    abstract val isSelectedCategory: Boolean
    // カテゴリID指定時のIDまたはnull
    abstract val categoryId: Int?
    // カテゴリエイリアス指定時のエイリアスまたはnull
    abstract val categoryAlias: String?

    companion object {
        @JvmStatic
        fun createBundle(category: CouponCategory) = createBundle(category.categoryId)
        @JvmStatic
        fun createBundle(categoryId: Int): Bundle = bundleOf(
            "categoryId" to categoryId,
            "categorySelected" to true
        )
        @JvmStatic
        fun createBundle(categoryAlias: String): Bundle = bundleOf(
            "categoryAlias" to categoryAlias,
            "categorySelected" to true
        )

        private const val ARG_CATEGORY_ALIAS = "categoryAlias"
        private const val ARG_CATEGORY_SELECTED = "categorySelected"
        private const val ARG_CATEGORY_ID = "categoryId"

        // A null bundle yields params with no category selected.
        @JvmStatic fun parse(value: Bundle?): CommonCouponPagerNavParams
            = ParsedCommonCouponPagerNavParams(value)
    }

}
