/*
 * Adds one shop to the favorites, then reads the favorite list back; success means the shop ID is
 * found there after the update.
 */
package com.seldedex.ma2.shop

/**
 * お気に入り店舗追加 suspend
 * @param shopId お気に入り追加する店舗ID
 * @return true(成功) / false（失敗）
 */
internal suspend fun addFavoriteShop(shopId:Int): Boolean {
    NautilusShop.checkModuleState()

    NautilusShop.setFavoriteShop(listOf(shopId))

    // 追加後のお気に入りリストを取得し、FavoriteFilterを取得する
    val afterAddFavoriteFilter = NautilusShop.getFavoriteShopIdList()
    // Entries with a null shopId are skipped.
    val afterAddFavoriteShopIdList: List<Int> = afterAddFavoriteFilter.mapNotNull { it.shopId }

    // お気に入りリストの中に、追加したお気に入り店舗が含まれれば追加成功
    return afterAddFavoriteShopIdList.contains(shopId)
}
