/*
 * Builds the tag-filtering screen's scrolling list in Compose, emitting items for each configured
 * filtering section in the configured order. The prefecture section shows the current first
 * selection and, on tap, routes to the prefecture screen through the fragment's observer. The tags
 * section renders one tag grid per parent tag and reports each selection change back to the
 * fragment. Selection state is read from the fragment's view model whenever this content composes.
 */
package com.seldedex.ma2.shop.view

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.util.geo.NautilusPrefectureCode

internal class ShopSearchTagListContent(private val fragment: NautilusShopSearchTagFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn(modifier = Modifier
            .scrollable(
                state = rememberScrollState(),
                orientation = Orientation.Vertical
            )
        ) {
            // A section listed twice in the configuration adds its items twice.
            NautilusShop.tagFilteringSections.forEach { targetShopSearchTag ->
                when (targetShopSearchTag) {
                    NautilusTagFilteringSection.PREFECTURE -> {
                        val selectedPrefectureCode =
                            fragment.viewModel.selectedPrefectureCodeList.firstOrNull()
                        // An unmatched code yields null, the same as having no selection.
                        val selectedPrefecture = selectedPrefectureCode?.let { prefectureCode ->
                            NautilusPrefectureCode.values().firstOrNull {
                                it.prefectureCode == prefectureCode
                            }
                        }
                        item {
                            PrefectureView(selectedPrefecture = selectedPrefecture) {
                                // The bundle carries the whole current selection, not only the
                                // displayed first code, and the router's return value is passed to
                                // the observer's startPrefectureActivity.
                                NautilusShop.router.routeShopSearchPrefecture(
                                    context = fragment.requireActivity(),
                                    params = NautilusPrefectureNavParams.createBundle(fragment.viewModel.selectedPrefectureCodeList)
                                ).also(fragment.observer::startPrefectureActivity)
                            }
                        }
                    }
                    // This screen has no business picker, so the business section adds no items.
                    NautilusTagFilteringSection.BUSINESS -> Unit
                    NautilusTagFilteringSection.TAGS -> {
                        val shopSearchTagList = fragment.shopSearchTagList
                        // Each entry is a pair whose first value is the parent tag and whose
                        // second is its child tags; selection changes are forwarded with the tag's
                        // own parentTagId.
                        items(shopSearchTagList.size) { index ->
                            val shopSearchTagSet = shopSearchTagList[index]
                            TagGridView(
                                NautilusShop.tagFilteringNumberOfTagColumns,
                                parentTag = shopSearchTagSet.first,
                                childTags = shopSearchTagSet.second,
                                onSelectChanged = { tag, isSelected ->
                                    fragment.onTagSelectChanged(tag.parentTagId, tag, isSelected)
                                })
                        }
                    }
                }
            }
        }
    }
}
