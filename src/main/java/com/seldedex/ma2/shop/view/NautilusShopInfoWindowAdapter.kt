/*
 * Supplies the custom info window for shop markers on a Google Map. On a tap it finds the shop
 * whose position matches the marker and logs an analytics event. It then fills a tagged
 * info-window layout with two configured text fields and a horizontal list of tag names. The owner
 * fills both public lists, and they must hold the shops and tags before markers are tapped.
 */
package com.seldedex.ma2.shop.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.shop.config.NautilusShopConfig
import com.seldedex.ma2.shop.databinding.ViewTaggedShopInfoWindowBinding
import com.seldedex.ma2.tools.logging.Plank

class NautilusShopInfoWindowAdapter(
    private val config: NautilusShopConfig,
    private val inflater: LayoutInflater
) : GoogleMap.InfoWindowAdapter {

    val shopList: MutableList<ShopForView> = mutableListOf<ShopForView>()
    val shopSearchTagList: MutableList<ShopSearchTagForView> = mutableListOf<ShopSearchTagForView>()

    private fun getTitleElement(): ShopItemTextElement {
        return ShopItemTextElement.fromElementName(config.searchMapAnnotationItemTitleElement)
    }

    private fun getBodyElement(): ShopItemTextElement {
        return ShopItemTextElement.fromElementName(config.searchMapAnnotationItemBodyElement)
    }

    override fun getInfoWindow(marker: Marker): View? {
        // Shops are matched by exact LatLng equality with the marker. With no match this returns
        // null, so the map falls back to getInfoContents, which also returns null and leaves the
        // default window.
        val shopForView = shopList.firstOrNull { it.shopLatLng == marker.position } ?: return null

        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.TapStorePinInMap(
                shopForView.shopId,
                shopForView.shopName
            )
        )

        // タグ情報取得
        val tagIdList = shopForView.shopSearchTagIdList
        // Maps each tag id to its name in id order. Ids with no tag in shopSearchTagList are
        // dropped, and a null id list gives no tags.
        val tagList = tagIdList?.mapNotNull { shopSearchTagList.firstOrNull { tag -> tag.tagId == it }?.tagName }
            ?: emptyList()
        Plank.dd("tagList:$tagList")

        val binding = ViewTaggedShopInfoWindowBinding.inflate(inflater)

        modifyTextView(binding.textViewTitle, getTitleElement(), shopForView)
        modifyTextView(binding.textViewBody, getBodyElement(), shopForView)
        binding.recycler.apply {
            adapter = NautilusShopInfoWindowTagListAdapter(tagList)
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        }
        return binding.root
    }

    private fun modifyTextView(
        textView: TextView,
        textElement: ShopItemTextElement,
        shopForView: ShopForView
    ) {
        // DISTANCE and NONE hide the field and clear its text, so a configured distance element
        // never shows in this window.
        when (textElement) {
            ShopItemTextElement.SHOP_NAME -> {
                textView.visibility = View.VISIBLE
                textView.text = shopForView.shopName
            }
            ShopItemTextElement.ADDRESS -> {
                textView.visibility = View.VISIBLE
                textView.text = shopForView.address
            }
            ShopItemTextElement.OPEN_TIME -> {
                textView.visibility = View.VISIBLE
                textView.text = shopForView.openTime
            }
            ShopItemTextElement.DISTANCE,
            ShopItemTextElement.NONE -> {
                textView.visibility = View.GONE
                textView.text = null
            }
        }
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }
}
