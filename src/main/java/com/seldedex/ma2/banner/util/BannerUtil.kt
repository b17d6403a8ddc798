/*
 * Inserts a BannerCategory into a tree built from nested childCategoryList lists. Each list it
 * adds to is then sorted by sortNo.
 */
package com.seldedex.ma2.banner.util

import com.seldedex.ma2.banner.BannerCategory

internal object BannerUtil {
    /**
     * 再帰的にBannerCategoryの親を探して子リストに追加する
     *
     * @param item 保存するBannerCategory
     * @param target BannerCategory list
     * @return 追加に成功したか否か
     */
    internal fun appendParentNode(item: BannerCategory, target: MutableList<BannerCategory>): Boolean {
        // A category whose parent id equals its own id is a root, and it is accepted only at
        // hierarchy 1.
        if (item.parentCategoryId == item.categoryId) {
            if (item.hierarchy == 1) {
                target.add(item)
                if (target.size > 1) target.sortBy { it.sortNo }
                return true
            }
            return false
        }
        // A non-root category at hierarchy 1 or lower can have no parent level.
        if (item.hierarchy <= 1) {
            return false
        }
        // The parent must sit exactly one level up. For example, a hierarchy-3 item needs a
        // hierarchy-2 entry whose id matches.
        val bannerCategory = target.find { item.parentCategoryId == it.categoryId && item.hierarchy - it.hierarchy == 1 }
        return if (bannerCategory == null) {
            // map recurses into every child list before find looks for a true result, so each
            // subtree is searched.
            target.map {
                appendParentNode(item, it.childCategoryList)
            }.find { it } ?: false
        } else {
            bannerCategory.childCategoryList.add(item)
            if (bannerCategory.childCategoryList.size > 1) bannerCategory.childCategoryList.sortBy { it.sortNo }
            true
        }
    }
}
