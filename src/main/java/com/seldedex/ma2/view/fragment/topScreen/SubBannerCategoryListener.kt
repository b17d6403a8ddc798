/*
 * Fetches sub banners for every category whose name contains both the view model's SUB_BANNER_TEXT
 * and the given gender string. Both failure callbacks, and a result with no matching category,
 * turn off the sub banner loading flag and publish an empty list.
 */
package com.seldedex.ma2.view.fragment.topScreen

import com.seldedex.ma2.banner.BannerApiError
import com.seldedex.ma2.banner.BannerCategory
import com.seldedex.ma2.banner.NautilusBanner

internal class SubBannerCategoryListener(private val viewModel:TopViewModel, private val typeGender:String):
    NautilusBanner.CategoryListResponseListener {

    override fun onApiProcessFailure(error: BannerApiError) {
        viewModel.isLoadingSubbaner.value = false
        viewModel.listSubBaaner.value = ArrayList()
    }

    override fun onFailure(exception: Exception) {
        viewModel.isLoadingSubbaner.value = false
        viewModel.listSubBaaner.value = ArrayList()
    }

    override fun onSuccess(result: List<BannerCategory>) {
        var matched = false
        for (value in result) {
            if(value.categoryName.contains(viewModel.SUB_BANNER_TEXT) && value.categoryName.contains(typeGender)) {
                matched = true
                // Each matching category starts its own getListBanner call, so two matches start
                // two requests. The `!!` throws if a matching category has a null categoryId.
                viewModel.getListBanner(value.categoryId!!, viewModel.SUB_BANNER_TEXT)
            }
        }
        // With no match, no request was started, so the loading state is cleared here instead.
        if (!matched) {
            viewModel.isLoadingSubbaner.value = false
            viewModel.listSubBaaner.value = ArrayList()
        }
    }
}
