/*
 * Sets the previous and next arrows and the page label from the paging info received for the
 * product list.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import android.view.View
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.model.PagingInfo
import com.seldedex.ma2.databinding.FragmentListProductFindBinding

internal class PagingInfoHandler(private val fragment: ListProductFindFragment) {
    private val binding get() = fragment.binding as FragmentListProductFindBinding
    fun handle(it: PagingInfo) {
        if (it.currentPage == null || it.currentPage != 1) {
            binding.ivPrevious.visibility = View.VISIBLE
        } else {
            binding.ivPrevious.visibility = View.GONE
        }
        if (it.maxPage != null && it.maxPage == 1) {
            binding.ivPrevious.visibility = View.GONE
            binding.ivNext.visibility = View.GONE
        }
        // This check runs last, so it alone decides the next arrow. Page 1 of 5 shows next and
        // hides previous, page 3 of 3 hides next, and two null pages also hide it.
        if (it.currentPage == it.maxPage) {
            binding.ivNext.visibility = View.GONE
        } else {
            binding.ivNext.visibility = View.VISIBLE
        }
        binding.tvListProductPage.text =
            fragment.getString(R.string.perpage, " ${it.currentPage} / ${it.maxPage}")
    }
}
