/*
 * Reacts to the ViewModel's load-finished flag for the favorite products. It either shows the
 * empty message or passes the list to the adapter, then ends the skeleton and clears the flag.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import android.view.View
import com.seldedex.ma2.databinding.FragmentListRecycleciewBinding
import com.seldedex.ma2.view.viewmodel.FindFavoriteViewmodel

/**
 * 初期化時に登録する ViewModel の読み込み完了ハンドラ。一覧の有無で空表示とリストを切り替える。
 */
internal class FavoriteProductLoadHandler(
    private val viewmodel: FindFavoriteViewmodel,
    private val fragment: FavoriteProductFragment
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isFinish: Boolean) {
        // A false value, including the reset written below, does nothing.
        if (isFinish) {
            // Each access casts binding to FragmentListRecycleciewBinding, which throws
            // ClassCastException for any other binding type.
            if (viewmodel.mListFavoriteProduct.value.size == 0) {
                (fragment.binding as FragmentListRecycleciewBinding).tvEmptyFavorite.visibility = View.VISIBLE
                (fragment.binding as FragmentListRecycleciewBinding).rvListProduct.visibility = View.GONE
                fragment.skeletonFavoriteProduct.showOriginal()
            } else {
                // The adapter gets the ViewModel's current list before the RecyclerView is made
                // visible.
                fragment.adapterFavoriteProduct.listFavoriteProduct = viewmodel.mListFavoriteProduct.value
                (fragment.binding as FragmentListRecycleciewBinding).tvEmptyFavorite.visibility = View.GONE
                (fragment.binding as FragmentListRecycleciewBinding).rvListProduct.visibility = View.VISIBLE
                fragment.skeletonFavoriteProduct.showOriginal()
            }
            // Setting the flag back to false lets a later true mark a new completion instead of
            // leaving it set.
            viewmodel.isLoadDoneProduct.value = false
        }
    }
}
