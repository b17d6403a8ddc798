/*
 * Supplies the introduction pages to the pager, one page per list item, each showing the item's
 * backgroundImage through Coil's load extension. List storage and binding dispatch come from the
 * common base adapter, and this class only supplies the holder and a fixed view type.
 */
package com.seldedex.ma2.introduction.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.load
import com.seldedex.ma2.introduction.databinding.ViewIntroductionItemBinding
import com.seldedex.ma2.introduction.entity.NautilusIntroductionListItem
import com.seldedex.ma2.view.NautilusCommonRecyclerViewAdapter

/**
 * Kept as a property so that the inner holder can index it by position. The same list is also
 * handed to the base adapter.
 */
internal class NautilusIntroductionPagerAdapter(
    imageLoader: ImageLoader,
    val introList: List<NautilusIntroductionListItem>
): NautilusCommonRecyclerViewAdapter<NautilusIntroductionListItem>(
    imageLoader = imageLoader,
    itemList = introList
) {
    companion object {
        private const val VIEW_TYPE_ITEM = 1
    }

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return IntroductionItemBindingHolder(ViewIntroductionItemBinding.inflate(layoutInflater, parent,false))
    }

    /**
     * There is only one view type, so createViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int = VIEW_TYPE_ITEM

    inner class IntroductionItemBindingHolder(binding: ViewIntroductionItemBinding)
        : ItemBindingHolder<ViewIntroductionItemBinding>(binding) {
        override fun createView(position: Int) {
            // The position must be a valid index into introList.
            introList[position].backgroundImage.run {
                binding.itemImage.load(this)
            }
        }
    }
}
