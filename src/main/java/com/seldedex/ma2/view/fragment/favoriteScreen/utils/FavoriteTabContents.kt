/*
 * Names the four favorite tabs, each carrying a snake_case string in tabName.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen.utils

internal enum class FavoriteTabContents(val tabName: String) {
    FAVORITE_COORDINATE("favorite_coordinate"),
    // 店員
    FAVORITE_STAFF("favorite_staff"),
    FAVORITE_PRODUCT("favorite_product"),
    FAVORITE_SHOP("favorite_shop")
}
