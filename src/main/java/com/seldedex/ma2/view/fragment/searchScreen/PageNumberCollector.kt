/*
 * Collects emitted page numbers and writes "current / max" into the page label. The max page is
 * read from the view model's current paging state at each emission.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.FragmentListProductFindBinding
import kotlinx.coroutines.flow.FlowCollector

internal class PageNumberCollector(private val fragment: ListProductFindFragment) :
    FlowCollector<Long> {
    private val binding get() = fragment.binding as FragmentListProductFindBinding
    override suspend fun emit(value: Long) {
        binding.tvListProductPage.text =
            fragment.getString(
                R.string.perpage,
                " $value / ${fragment.mViewModel.pageInfo.value.maxPage}"
            )
    }
}
