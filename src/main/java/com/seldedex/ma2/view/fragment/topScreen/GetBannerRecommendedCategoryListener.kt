/*
 * Mirrors the main-banner category callback for recommended banners. Each matching category goes
 * to getListBanner under BANNER_RECOMMENDED, and that request's own listener later fills
 * listBannerRecommended and ends loading.
 */
package com.seldedex.ma2.view.fragment.topScreen

import com.seldedex.ma2.banner.BannerApiError
import com.seldedex.ma2.banner.BannerCategory
import com.seldedex.ma2.banner.NautilusBanner

class GetBannerRecommendedCategoryListener(
    private val viewModel: TopViewModel,
    private val typeGender: String
) : NautilusBanner.CategoryListResponseListener {
    /**
     * Either failure path clears the recommended list and stops loading, because no banner request
     * will follow.
     */
    override fun onApiProcessFailure(error: BannerApiError) {
        viewModel.isLoadingRecommended.value = false
        viewModel.listBannerRecommended.value = arrayListOf()
    }

    override fun onFailure(exception: Exception) {
        viewModel.isLoadingRecommended.value = false
        viewModel.listBannerRecommended.value = arrayListOf()
    }

    override fun onSuccess(result: List<BannerCategory>) {
        // A category matches only when its name contains both BANNER_RECOMMENDED and the gender
        // string, and each match starts its own request.
        result.forEach {
            if (it.categoryName.contains(viewModel.BANNER_RECOMMENDED) && it.categoryName.contains(
                    typeGender
                )
            ) {
                viewModel.getListBanner(it.categoryId!!, viewModel.BANNER_RECOMMENDED)
            }
        }
        // No matching category means no banner request, so loading ends here
        if (result.any {
                it.categoryName.contains(viewModel.BANNER_RECOMMENDED) && it.categoryName.contains(
                    typeGender
                )
            }.not()) {
            viewModel.isLoadingRecommended.value = false
        }
    }
}
