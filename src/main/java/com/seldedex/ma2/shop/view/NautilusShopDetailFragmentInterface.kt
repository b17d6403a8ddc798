/*
 * Declares the rendering operations of a shop detail screen, with one method for each section of
 * the page. Every method has the same signature, taking the shop, its search tag list and a width
 * in dp, so a caller can pass the same three values to each section.
 */
package com.seldedex.ma2.shop.view

interface NautilusShopDetailFragmentInterface {

    /**
     * The layout listener in this package calls a method of this name on the fragment. It passes
     * the container's measured width converted to dp, and only once layout has given the container
     * a nonzero size.
     */
    fun showShopDetail(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopName(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopMap(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopDistance(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopAddress(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopTelephone(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopAccess(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopHoliday(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)
    fun showShopBusiness(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopBusinessHour(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)
    fun showShopBudgetForNighttime(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)
    fun showShopBudgetForDaytime(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopAverageBudget(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    /**
     * tagList is passed to every method, not only to this one, so any section's implementation can
     * read the tags.
     */
    fun showShopTags(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopAppeal(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopImages(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopLinks(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    /**
     * The width parameter lets each section size its content against the measured container rather
     * than the whole screen.
     */
    fun showShopAdsMessage(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)

    fun showShopEmergencyNotification(shop: ShopForView, tagList: List<ShopSearchTagForView>, viewWidthDp: Float)
}
