/*
 * Forwards each call to the fragment's refreshData so the favorite list reloads.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

/**
 * カート追加処理の後にお気に入り一覧を再読み込みする。
 */
internal class FavoriteProductRefreshAction(
    private val fragment: FavoriteProductFragment
) : () -> Unit {
    override fun invoke() {
        fragment.refreshData()
    }
}
