/*
 * Tells a RecyclerView diff whether two coupon view items are the same entry and whether their
 * contents changed: identity compares coupon ID, category IDs, display state and favorite flag,
 * while content uses data class equality.
 */
package com.seldedex.ma2.coupon.view

import androidx.recyclerview.widget.DiffUtil

/**
 * [CouponForView] の内容が前回から更新されているかどうかチェックするためのクラス
 */
object CouponForViewComparator : DiffUtil.ItemCallback<CouponForView>() {
    override fun areItemsTheSame(oldItem: CouponForView, newItem: CouponForView): Boolean {
        // Null and empty category lists count as equal; otherwise the sizes must match and the old
        // list must contain every new ID, so [1,2] and [2,1] match.
        val categoryIdMatching = run {
            val oldCategoryIds = oldItem.categoryIds
            val newCategoryIds = newItem.categoryIds
            if (oldCategoryIds.isNullOrEmpty()) {
                newCategoryIds.isNullOrEmpty()
            } else {
                !newCategoryIds.isNullOrEmpty() &&
                    oldCategoryIds.size == newCategoryIds.size &&
                    oldCategoryIds.containsAll(newCategoryIds)
            }
        }

        return (oldItem.couponId == newItem.couponId) and
            categoryIdMatching and
            (oldItem.couponState == newItem.couponState) and
            (oldItem.flagFavorite == newItem.flagFavorite)
    }

    override fun areContentsTheSame(oldItem: CouponForView, newItem: CouponForView): Boolean {
        // Data class equality covers only the wrapped Coupon constructor property, not
        // flagFavorite or the other body properties.
        return oldItem == newItem
    }
}
