package com.seldedex.ma2.coupon.view

import android.os.Bundle

import androidx.core.os.bundleOf

import com.seldedex.ma2.coupon.CouponCategory

/** Common Coupon Single コンテンツインテントのバンドルデータ表現。 */
abstract class CommonCouponSingleNavParams {
    abstract val categoryAlias: String?
    abstract val categoryId: Int?

    companion object {
        private const val ARG_CATEGORY_ALIAS = "categoryAlias"
        private const val ARG_CATEGORY_ID = "categoryId"

        /**
         * [createBundle] のカテゴリ指定版。
         * カテゴリ指定の場合は、このメソッドを使用してください。
         * @param category カテゴリ。
         * @return バンドル。
         */
        @JvmStatic
        fun createBundle(category: CouponCategory): Bundle {
            // Only the id is stored, so the parsed params carry a null alias.
            return createBundle(category.categoryId)
        }

        /**
         * Common Coupon Single コンテンツを表示するための [Bundle] を作成する。
         * カテゴリ ID 指定・文字列(エイリアス)指定の２パターンあり。
         * - カテゴリエイリアス指定の場合は、このメソッドを使用してください。
         * @param categoryAlias カテゴリエイリアス。
         * @return バンドル。
         */
        @JvmStatic
        fun createBundle(categoryAlias: String): Bundle {
            return bundleOf(ARG_CATEGORY_ALIAS to categoryAlias)
        }

        /**
         * [createBundle] のカテゴリ ID 指定版。
         * カテゴリ ID 指定の場合は、このメソッドを使用してください。
         * @param categoryId カテゴリ ID。
         * @return バンドル。
         */
        @JvmStatic
        fun createBundle(categoryId: Int): Bundle {
            return bundleOf(ARG_CATEGORY_ID to categoryId)
        }

        /** [value] をパラメータに格納して返す。 */
        @JvmStatic
        fun parse(value: Bundle?): CommonCouponSingleNavParams {
            return object : CommonCouponSingleNavParams() {
                /**
                 * This is null when the bundle is null or has no alias key. The id and alias are
                 * read independently.
                 */
                override val categoryAlias: String? = value?.getString(ARG_CATEGORY_ALIAS)
                /**
                 * A missing key reads as -1, and any negative id becomes null. So a bundle built
                 * from an alias only gives categoryId == null.
                 */
                override val categoryId: Int? = value?.getInt(ARG_CATEGORY_ID, -1)?.takeIf { it >= 0 }
            }
        }
    }
}
