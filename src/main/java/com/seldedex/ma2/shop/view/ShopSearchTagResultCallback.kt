/*
 * Handles the tag search screen's result. A non-null result replaces the current shop list and map
 * markers with a search by its tag map and prefecture codes, and then shows the search condition
 * view.
 */
package com.seldedex.ma2.shop.view

import androidx.activity.result.ActivityResultCallback
import com.seldedex.ma2.shop.view.NautilusShopSearchTagFragment.ShopSearchTagResult
import com.seldedex.ma2.tools.logging.Plank

internal class ShopSearchTagResultCallback(
    private val fragment: NautilusShopSearchViewFragment
) : ActivityResultCallback<ShopSearchTagResult?> {
    override fun onActivityResult(result: ShopSearchTagResult?) {
        Plank.dd("ShopSearchViewFragmentLifecycleObserver.callback[tag]")
        // A null result leaves the list and markers untouched.
        if (result == null) {
            return
        }
        val tagMap = result.tagMap
        val prefCodeList = result.prefCodeList

        Plank.dd("updateShopListByNewTagsAndPrefectureCodes:startShopSearchTagActivityForResult tagIdMap:$tagMap prefCodeList:$prefCodeList")
        // リストを初期化した後、マーカーを削除する
        fragment.viewModel.clearShopList()
        fragment.markerList.forEach { marker -> marker.remove() }
        // Clearing after removing each marker keeps markerList from holding removed markers.
        fragment.markerList.clear()

        fragment.viewModel.updateShopListByNewTagsAndPrefectureCodes(
            tagMap,
            prefCodeList
        )
        fragment.showSearchConditionView()
    }
}
