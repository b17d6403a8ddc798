/*
 * Holds nullable settings for one sub-category: titles, brand, large and small category, shop and
 * banner codes, keyword, stock flag and tags. Every field starts null.
 */
package com.seldedex.ma2.utils.catagory

class SubCategory
{
    var undefined: String? = null

    // A nullable Boolean, so an unset value stays null rather than false.
    var isCategoryAll: Boolean? = null

    var titleCategory: String? = null

    var subTitleCategory: String? = null

    var titleCategorySelect: String? = null

    var brandCode: String? = null

    var largeCategoryCode: String? = null

    var smallCategoryCode: String? = null

    var shopCode: String? = null

    var keyword: String? = null

    var stockFlag: String? = null

    var bannerCode: String? = null

    var grantTargetIconNumber: String? = null

    var siteManagementTag: String? = null

    var kw_brand: String? = null
}
