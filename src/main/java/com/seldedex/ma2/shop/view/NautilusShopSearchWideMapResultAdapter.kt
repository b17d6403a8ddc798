/*
 * Turns shop results into list rows for the wide map search list, each showing an image, a title
 * and two body lines. Which shop field feeds each text line is resolved from config, and a shared
 * distance formatter goes to format with each item. ListAdapter diffing uses
 * ShopForViewComparator. Holders are recycled, so every bind re-applies the image, the texts,
 * their visibility and the click handler.
 */
package com.seldedex.ma2.shop.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.ImageLoader
import coil.load

import com.seldedex.ma2.shop.R
import com.seldedex.ma2.shop.config.NautilusShopConfig
import com.seldedex.ma2.shop.databinding.ViewShopListItemBinding
import com.seldedex.ma2.view.NautilusCommonRecyclerViewAdapter

internal class NautilusShopSearchWideMapResultAdapter(
    config: NautilusShopConfig,
    private val imageLoader: ImageLoader,
    private val onListItemClickListener: NautilusCommonRecyclerViewAdapter.OnListItemClickListener<ShopForView>,
) : ListAdapter<ShopForView, NautilusShopSearchWideMapResultAdapter.ViewShopListItemHolder>(ShopForViewComparator) {

    /**
     * These three are resolved once, at construction, so config values read later do not change an
     * existing adapter's elements.
     */
    private val body1Element = ShopItemTextElement.fromElementName(config.searchWidemapListResultItemBody1Element)
    private val body2Element = ShopItemTextElement.fromElementName(config.searchWidemapListResultItemBody2Element)
    private val titleElement = ShopItemTextElement.fromElementName(config.searchWidemapListResultItemTitleElement)

    /**
     * Config is read on every call rather than cached here. Distances below the threshold use the
     * near unit, separators and fraction length, and all others use the far ones. For example,
     * with a threshold of 1000, 999 takes the near branch and 1000 takes the far one. Each
     * separator setting must be a non-empty string, since first() throws on an empty one.
     */
    private val distanceFormatter: DistanceFormatter = { distance ->
        if (distance != null) {
            if (distance < config.searchWidemapListResultDistanceTextFormatThreshold) {
                NautilusShopTextUtil.formatDistance(
                    distance = distance,
                    localUnit = config.searchWidemapListResultDistanceTextFormatNearUnit,
                    localGroupSeparator = config.searchWidemapListResultDistanceTextFormatNearGroupSeparator.first(),
                    localDecimalSeparator = config.searchWidemapListResultDistanceTextFormatNearDecimalSeparator.first(),
                    localFractionalLength = config.searchWidemapListResultDistanceTextFormatNearFractionalLength,
                )
            } else {
                NautilusShopTextUtil.formatDistance(
                    distance = distance,
                    localUnit = config.searchWidemapListResultDistanceTextFormatFarUnit,
                    localGroupSeparator = config.searchWidemapListResultDistanceTextFormatFarGroupSeparator.first(),
                    localDecimalSeparator = config.searchWidemapListResultDistanceTextFormatFarDecimalSeparator.first(),
                    localFractionalLength = config.searchWidemapListResultDistanceTextFormatFarFractionalLength,
                )
            }
        } else {
            // A missing distance yields null instead of text.
            null
        }
    }

    internal class ViewShopListItemHolder(internal val binding: ViewShopListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewShopListItemHolder {
        val holder = ViewShopListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewShopListItemHolder(holder)
    }

    override fun onBindViewHolder(holder: ViewShopListItemHolder, position: Int) {
        val item = getItem(position)

        holder.binding.imageViewTitle.let {
            // Picks the image with the lowest sortNo. Images without one rank as Int.MAX_VALUE,
            // and on ties minByOrNull keeps the earliest. A null item, an empty list or a missing
            // path gives a null URL, and Coil shows the fallback drawable for null data.
            val imageUrl = item?.shopImageList?.minByOrNull { it.sortNo ?: Int.MAX_VALUE }?.imagePath
            it.load(imageUrl, imageLoader) {
                fallback(R.drawable.ma_shop_search_widemap_list_cell_no_image)
            }
        }
        holder.binding.textViewTitle.let { textView ->
            val text = format(titleElement, item, distanceFormatter)
            // Both visibility branches are set because a recycled holder may still carry the
            // previous row's state. Null or blank text collapses the view with GONE, so it takes
            // no space.
            if (text.isNullOrBlank()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
            }
            textView.text = text
        }
        holder.binding.textViewBody1.let { textView ->
            val text = format(body1Element, item, distanceFormatter)
            if (text.isNullOrBlank()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
            }
            textView.text = text
        }
        holder.binding.textViewBody2.let { textView ->
            val text = format(body2Element, item, distanceFormatter)
            if (text.isNullOrBlank()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
            }
            textView.text = text
        }
        // The listener is set again on every bind so that it receives this position's item, not
        // one from an earlier bind.
        holder.binding.root.setOnClickListener { onListItemClickListener.onItemClick(it, item) }
    }
}
