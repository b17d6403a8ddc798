package com.seldedex.ma2.jobs

import com.seldedex.ma2.view.fragment.favoriteScreen.FavoritFragment
import org.junit.Test

/** J31: a member's お気に入り tab lists the products saved on the shop server, and its 店舗 tab the member's shop. */
class J31FavouritesTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.logIn(AppJobs.main())
        val favourites = ShopJobs.tab<FavoritFragment>(main, "お気に入り")
        ShopJobs.shown(favourites, "ノンアイロンシャツ")
        ShopJobs.tap(favourites, "店舗")
        ShopJobs.shown(favourites, "新宿店")
    }
}
