/*
 * Handles the search word screen's result, a pair of result code and keyword; only RESULT_OK
 * clears the shop list and markers and starts a search by the keyword.
 */
package com.seldedex.ma2.shop.view

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import com.seldedex.ma2.tools.logging.Plank

internal class ShopSearchWordResultCallback(
    private val fragment: NautilusShopSearchViewFragment
) : ActivityResultCallback<Pair<Int, String?>> {
    override fun onActivityResult(result: Pair<Int, String?>) {
        val (resultCode, keyword) = result
        Plank.dd("ShopSearchViewFragmentLifecycleObserver.callback[word]")
        if (resultCode == Activity.RESULT_OK) {
            Plank.dd("updateShopListByNewSearchWord:startShopSearchWordActivityForResult")
            // リストを初期化した後、マーカーを削除する
            fragment.viewModel.clearShopList()
            fragment.markerList.forEach { marker -> marker.remove() }
            fragment.markerList.clear()

            // The keyword may be null and is passed on unchanged; other result codes change
            // nothing.
            fragment.viewModel.updateShopListByNewSearchWord(keyword)
        }
    }
}
