package com.seldedex.ma2.jobs

import com.seldedex.ma2.view.fragment.favoriteScreen.FavoriteProductFragment
import org.junit.Test

/** J31: a logged-in member's favourites tab lists the products saved on the shop server. */
class J31FavouritesTest : AppJob() {
    @Test
    fun savedProductsAreListed() {
        AppJobs.logIn()
        val view = AppJobs.show(FavoriteProductFragment()).requireView()
        AppJobs.await { AppJobs.rows(view) > 0 }
    }
}
