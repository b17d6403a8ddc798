/*
 * Handles the response to the banner category-list request. On success it requests banners for
 * each category whose name contains both the main-banner text and the gender. On either failure it
 * clears the main banner list and ends its loading state.
 */
package com.seldedex.ma2.view.fragment.topScreen

import com.seldedex.ma2.banner.BannerApiError
import com.seldedex.ma2.banner.BannerCategory
import com.seldedex.ma2.banner.NautilusBanner

class GetBannerCategoryListener(
    private val viewModel: TopViewModel,
    private val typeGender: String
) : NautilusBanner.CategoryListResponseListener {
    override fun onApiProcessFailure(error: BannerApiError) {
        viewModel.isLoadingBanner.value = false
        viewModel.listBanner.value = arrayListOf()
    }

    override fun onFailure(exception: Exception) {
        viewModel.isLoadingBanner.value = false
        viewModel.listBanner.value = arrayListOf()
    }

    override fun onSuccess(result: List<BannerCategory>) {
        result.forEach {
            // Matching is by substring, so one response can start several getListBanner calls.
            if (it.categoryName.contains(viewModel.MAIN_BANNER_TEXT) && it.categoryName.contains(
                    typeGender
                )
            ) {
                viewModel.getListBanner(it.categoryId!!, viewModel.MAIN_BANNER_TEXT)
            }
        }
    }
}
