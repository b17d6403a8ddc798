/*
 * Binds paged shop items into NautilusShopCell rows. Which text fills the title and body lines,
 * and how distances are formatted, come from the config and are fixed at construction. Each bind
 * fills every field of the cell and also handles null items from paging.
 */
package com.seldedex.ma2.shop.view

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.paging.PagingDataAdapter
import com.seldedex.ma2.shop.config.NautilusShopConfig
import com.seldedex.ma2.shop.view.shop_cell.NautilusShopCell
import com.seldedex.ma2.shop.view.shop_cell.NautilusShopCellViewHolder
import com.seldedex.ma2.view.NautilusCommonRecyclerViewAdapter

internal class ShopSearchListPagingAdapter constructor(
    private val config: NautilusShopConfig,
    @DrawableRes private val placeholderId: Int,
    private val onListItemClickListener: NautilusCommonRecyclerViewAdapter.OnListItemClickListener<ShopForView>
) : PagingDataAdapter<ShopForView, NautilusShopCellViewHolder>(ShopForViewComparator) {

    /**
     * The chosen elements are resolved once here, so later changes to the config do not reach this
     * adapter.
     */
    private val body1Element: ShopItemTextElement = ShopItemTextElement.fromElementName(config.searchListItemBody1Element)

    private val body2Element: ShopItemTextElement = ShopItemTextElement.fromElementName(config.searchListItemBody2Element)

    /**
     * A null distance gives null. A distance below the threshold uses the near unit and fraction
     * length, and anything else uses the far ones. Only the first character of each separator
     * string is used.
     */
    private val distanceFormatter: (Double?) -> String? = { distance ->
        distance?.let {
            if (it < config.searchListDistanceTextFormatThreshold)
                NautilusShopTextUtil.formatDistance(
                    it,
                    config.searchListDistanceTextFormatNearUnit,
                    config.searchListDistanceTextFormatNearGroupSeparator[0],
                    config.searchListDistanceTextFormatNearDecimalSeparator[0],
                    config.searchListDistanceTextFormatNearFractionalLength
                )
            else
                NautilusShopTextUtil.formatDistance(
                    it,
                    config.searchListDistanceTextFormatFarUnit,
                    config.searchListDistanceTextFormatFarGroupSeparator[0],
                    config.searchListDistanceTextFormatFarDecimalSeparator[0],
                    config.searchListDistanceTextFormatFarFractionalLength
                )
        }
    }

    private val titleElement: ShopItemTextElement = ShopItemTextElement.fromElementName(config.searchListItemTitleElement)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NautilusShopCellViewHolder {
        val cell = NautilusShopCell(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return NautilusShopCellViewHolder(cell)
    }

    override fun onBindViewHolder(holder: NautilusShopCellViewHolder, position: Int) {
        // This can be null for a placeholder, and every setter below still runs, so a recycled
        // cell is fully overwritten.
        val shop = getItem(position)
        holder.root.apply {
            setBody1(format(body1Element, shop, distanceFormatter))
            setBody2(format(body2Element, shop, distanceFormatter))
            // This picks the image with the lowest sortNo, and images without one rank as
            // Int.MAX_VALUE. An empty or missing list gives a null path.
            setImage(shop?.shopImageList?.minByOrNull { it.sortNo ?: Int.MAX_VALUE }?.imagePath, placeholderId)
            setTitle(format(titleElement, shop, distanceFormatter))
            // Clearing the listener for a null item stops a recycled cell from reporting its
            // previous shop.
            shop?.let { setOnClickListener { view -> onListItemClickListener.onItemClick(view, it) } } ?: setOnClickListener(null)
        }
    }
}
