/*
 * Receives a banner-list response and routes it by typeBanner to one of three slots in
 * TopViewModel: main, sub or recommended. Each slot is a list plus a loading flag. On success the
 * slot stores the returned banners. On either failure callback it stores an empty list. Each
 * matched branch clears its slot's loading flag, so a finished request ends loading for that slot.
 */
package com.seldedex.ma2.view.fragment.topScreen

import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.banner.BannerApiError
import com.seldedex.ma2.banner.NautilusBanner

class GetListBannerListener constructor(
    private val typeBanner: String,
    private val viewModel: TopViewModel
) : NautilusBanner.BannerListResponseListener {
    override fun onApiProcessFailure(error: BannerApiError) {
        // typeBanner is compared against the view model's constants; a value that matches none of
        // them leaves the view model unchanged.
        when (typeBanner) {
            viewModel.MAIN_BANNER_TEXT -> {
                viewModel.isLoadingBanner.value = false
                viewModel.listBanner.value = arrayListOf()
            }
            viewModel.SUB_BANNER_TEXT -> {
                viewModel.isLoadingSubbaner.value = false
                viewModel.listSubBaaner.value = arrayListOf()
            }
            viewModel.BANNER_RECOMMENDED -> {
                viewModel.isLoadingRecommended.value = false
                viewModel.listBannerRecommended.value = arrayListOf()
            }
        }
    }

    /**
     * Network-level failures are handled exactly like API failures.
     */
    override fun onFailure(exception: java.lang.Exception) {
        when (typeBanner) {
            viewModel.MAIN_BANNER_TEXT -> {
                viewModel.isLoadingBanner.value = false
                viewModel.listBanner.value = arrayListOf()
            }
            viewModel.SUB_BANNER_TEXT -> {
                viewModel.isLoadingSubbaner.value = false
                viewModel.listSubBaaner.value = arrayListOf()
            }
            viewModel.BANNER_RECOMMENDED -> {
                viewModel.isLoadingRecommended.value = false
                viewModel.listBannerRecommended.value = arrayListOf()
            }
        }
    }

    override fun onSuccess(result: List<Banner>) {
        when (typeBanner) {
            viewModel.MAIN_BANNER_TEXT -> {
                // The slot is reset to an empty list before the result is stored.
                viewModel.listBanner.value = ArrayList()
                // The cast needs the delivered list to be an ArrayList; any other List type throws
                // ClassCastException here.
                viewModel.listBanner.value = result as ArrayList<Banner>
                viewModel.isLoadingBanner.value = false
            }
            viewModel.SUB_BANNER_TEXT -> {
                viewModel.listSubBaaner.value = ArrayList()
                viewModel.listSubBaaner.value = result as ArrayList<Banner>
                viewModel.isLoadingSubbaner.value = false
            }
            viewModel.BANNER_RECOMMENDED -> {
                viewModel.listBannerRecommended.value = ArrayList()
                viewModel.listBannerRecommended.value = result as ArrayList<Banner>
                viewModel.isLoadingRecommended.value = false
            }
        }

    }
}
