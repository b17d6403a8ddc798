/*
 * Rebuilds the pager fragment's shared category list from the incoming categories, optionally
 * putting an all-coupons tab first, refreshes the adapter, then moves the pager to the category
 * named in the fragment's arguments.
 */
package com.seldedex.ma2.coupon.view

internal class CategoryListCallback(private val fragment: CommonCouponPagerFragment) : (List<CategoryForView>) -> Unit {
    override fun invoke(nav: List<CategoryForView>) {
        val categoryList = fragment.categoryList
        categoryList.clear()
        if (fragment.config.listShowOverallCouponCategoryTab) {
            // 全クーポンのカテゴリタブを表示する設定の場合は先頭に追加する
            categoryList.add(
                CategoryForView(
                    1,
                    null,
                    null,
                    fragment.config.listOverallCouponCategoryName,
                    0,
                    fragment.config.listOverallCouponCategoryName
                )
            )
        }
        categoryList.addAll(nav)
        fragment.adapter.notifyDataSetChanged()

        // 指定されたカテゴリに対応する index を選択する。
        val args = CommonCouponPagerNavParams.parse(fragment.arguments)
        // With the all-coupons tab on, every index shifts by one, so a category at position 0 of
        // nav lands at index 1. A categoryId that matches nothing yields -1, which is not null, so
        // the alias is not tried then.
        fragment.binding.pager.currentItem = if (!args.isSelectedCategory) -1 else {
            (args.categoryId?.let { id -> fragment.categoryList.indexOfFirst { e -> e.categoryId == id } }
                ?: args.categoryAlias?.let { alias -> fragment.categoryList.indexOfFirst { e -> e.alias == alias } }
                ?: -1)
        }
    }
}
