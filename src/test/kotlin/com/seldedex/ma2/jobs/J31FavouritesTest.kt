package com.seldedex.ma2.jobs

import android.view.View
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.view.fragment.favoriteScreen.FavoritFragment
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * J31: a member's お気に入り tab lists the products saved on the shop server, and its 店舗 tab the
 * member's shop; the member un-likes the shirt by its heart, and once they leave and come back the
 * server has dropped it and the list no longer shows it.
 */
class J31FavouritesTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.logIn(AppJobs.main())
        val favourites = ShopJobs.tab<FavoritFragment>(main, "お気に入り")
        val shirt = ShopJobs.shown(favourites, "ノンアイロンシャツ")
        generateSequence(shirt as View) { it.parent as? View }.first { it.id == R.id.ll_item_favorite_product }.tap(R.id.like_icon)
        ShopJobs.tap(favourites, "店舗")
        ShopJobs.shown(favourites, "新宿店")

        AppJobs.tab(main, "ホーム")
        val again = ShopJobs.tab<FavoritFragment>(main, "お気に入り")
        AppJobs.await { 5003 !in AppJobs.server.state.members[0].favouriteItems } // DeleteFavoriteItem for the shirt
        ShopJobs.shown(again, "お気に入り商品はありません。")
        assertFalse(AppJobs.texts(again).toString(), "ノンアイロンシャツ" in AppJobs.texts(again))
    }
}
