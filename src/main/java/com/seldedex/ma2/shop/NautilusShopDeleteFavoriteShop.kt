/*
 * Removes one shop from the favorites by sending it in the second list of setFavoriteShop, then
 * re-reads the favorite IDs; success means the ID is absent, which an empty list also satisfies.
 */
package com.seldedex.ma2.shop

/**
 * お気に入り店舗削除 suspend
 * @param shopId お気に入り削除する店舗ID
 * @return true(成功) / false（失敗）
 */
internal suspend fun deleteFavoriteShop(shopId:Int) : Boolean {
    NautilusShop.checkModuleState()

    NautilusShop.setFavoriteShop(null, listOf(shopId))

    // 削除後のお気に入りリストを取得し、FavoriteFilterを取得する
    val afterDeleteFavoriteFilter = NautilusShop.getFavoriteShopIdList()
    val afterAddFavoriteShopIdList: List<Int> = afterDeleteFavoriteFilter.mapNotNull { it.shopId }

    // お気に入りリストが空か、あるいは削除したお気に入り店舗が含まれていなければ削除成功
    return afterAddFavoriteShopIdList.isEmpty() || !afterAddFavoriteShopIdList.contains(shopId)
}
