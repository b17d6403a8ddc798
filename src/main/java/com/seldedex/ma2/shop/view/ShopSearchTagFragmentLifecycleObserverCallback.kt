/*
 * Handles an activity result carrying prefecture codes: it stores them in the fragment's view
 * model and, if the label view exists, shows the first code's prefecture name in it.
 */
package com.seldedex.ma2.shop.view

import androidx.activity.result.ActivityResultCallback
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.geo.NautilusPrefectureCode

internal class ShopSearchTagFragmentLifecycleObserverCallback(private val fragment: NautilusShopSearchTagFragment) : ActivityResultCallback<List<Int>?> {
    override fun onActivityResult(prefectureCodeList: List<Int>?) {
        Plank.dd("ShopSearchTagFragmentLifecycleObserver.callback:$prefectureCodeList")
        // Null and empty results both clear the selection rather than storing an empty list.
        if (prefectureCodeList.isNullOrEmpty()) fragment.viewModel.clearSelectedPrefectureCodeList()
        else fragment.viewModel.setSelectedPrefectureCodeList(prefCodeList = prefectureCodeList)
        fragment.prefectureCodeTextView?.let { prefectureNameTextView ->
            val prefectureCode = prefectureCodeList?.firstOrNull()
            // Only the first code is shown; an unknown code or no selection falls back to the
            // no-selection text.
            prefectureNameTextView.text = NautilusPrefectureCode.values().firstOrNull {
                it.prefectureCode == prefectureCode
            }?.prefectureName ?: NautilusShop.tagFilteringPrefectureSectionNoSelectionText
        }
    }
}
