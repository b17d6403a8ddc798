/*
 * Builds a custom marker info window from the shop and tag lists pushed in through updateShops and
 * updateTags. getInfoWindow matches the marker to a shop and logs a tap event unless the last
 * updateShops asked to skip one. It then resolves tag names and inflates a fresh view whose title,
 * body and tag row follow the config. getInfoContents returns null, so a marker with no matching
 * shop gets the map's default window.
 */
package com.seldedex.ma2.shop.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.shop.config.NautilusShopConfig
import com.seldedex.ma2.shop.databinding.ViewTaggedShopInfoWindowBinding

/**
 * MapViewに表示されたマーカータップ時に表示されるInfoWindowの処理
 */
class NautilusShopSearchWideMapInfoWindowAdapter(
    private val config: NautilusShopConfig,
    private val inflater: LayoutInflater
) : GoogleMap.InfoWindowAdapter {

    /** マップ上に表示中の店舗のリスト */
    private var displayShops = listOf<ShopForView>()

    /** [displayShops]からタグ名を取得するための一覧 */
    private var displayTags = listOf<ShopSearchTagForView>()

    /** 次回の InfoWindow 表示時にアナリティクス送信を省略するか */
    private var shouldIgnoreLog = false

    /** InfoWindow の表示タイトル設定 */
    private val elementTitle: ShopItemTextElement
        get() = ShopItemTextElement.fromElementName(config.searchWidemapAnnotationItemTitleElement)

    /** InfoWindow の表示本文設定 */
    private val elementBody: ShopItemTextElement
        get() = ShopItemTextElement.fromElementName(config.searchWidemapAnnotationItemBodyElement)

    override fun getInfoWindow(marker: Marker): View? {
        // If no shop matches, this returns null, and the map falls back to getInfoContents and
        // then to its default window.
        val shop = displayShops.find { NautilusShopSearchWideMapFragment.isSameShop(marker, it) } ?: return null
        // The skip flag is one-shot and is cleared here, so only the first info window after
        // updateShops(true, ...) goes unlogged.
        if (shouldIgnoreLog) {
            shouldIgnoreLog = false
        } else {
            NautilusAnalytics.sendEvent(
                NautilusBasicAnalyticsEvent.TapStorePinInMap(
                    shop.shopId, shop.shopName
                )
            )
        }
        // Each id is converted to Int to match tagId, and ids with no known tag are dropped. For
        // example, ids [3, 9] with only tag 3 known give one name; a null id list gives none.
        val tagNames = shop.shopSearchTagIdList?.mapNotNull { tagId ->
            displayTags.find { it.tagId == tagId.toInt() }?.tagName
        } ?: emptyList()
        // A new binding is inflated on every call, so no view state carries over between markers.
        val binding = ViewTaggedShopInfoWindowBinding.inflate(inflater)
        binding.imageViewArrow.setImageResource(R.drawable.ma_shop_search_widemap_map_annotation_disclosure_indicator)
        binding.textViewTitle.updateView(shop, elementTitle)
        binding.textViewBody.updateView(shop, elementBody)
        // When tags are turned off, the recycler gets no adapter and is removed from the layout.
        if (config.searchWidemapAnnotationShowShopSearchTags) {
            binding.recycler.adapter = NautilusShopInfoWindowTagListAdapter(tagNames)
            binding.recycler.layoutManager =
                LinearLayoutManager(binding.recycler.context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            binding.recycler.visibility = View.GONE
        }
        return binding.root
    }

    /**
     * MapView に表示している店舗のリスト更新
     * @param shouldIgnoreLog 次回の InfoWindow 表示時にアナリティクス送信を省略するか
     * @param value 表示するリスト
     */
    internal fun updateShops(shouldIgnoreLog: Boolean, value: List<ShopForView>) {
        // Both lists are replaced wholesale. The flag affects only the next info window shown.
        this.displayShops = value
        this.shouldIgnoreLog = shouldIgnoreLog
    }

    /**
     * 検索タグ表示用のタグ一覧の更新を行う
     * @param value 取得したタグ情報
     */
    internal fun updateTags(value: List<ShopSearchTagForView>) {
        this.displayTags = value
    }

    /**
     * 引数のタイトル設定に応じてViewの表示内容を切り替える
     * TODO 何か名前を変えたい
     */
    private fun TextView.updateView(data: ShopForView, element: ShopItemTextElement) {
        // Only the three handled elements show text. Any other element hides the view and clears
        // its text, so an unused title or body takes no space.
        when (element) {
            ShopItemTextElement.SHOP_NAME -> {
                visibility = View.VISIBLE
                text = data.shopName
            }
            ShopItemTextElement.ADDRESS   -> {
                visibility = View.VISIBLE
                text = data.address
            }
            ShopItemTextElement.OPEN_TIME -> {
                visibility = View.VISIBLE
                text = data.openTime
            }
            else -> {
                visibility = View.GONE
                text = null
            }
        }
    }

    override fun getInfoContents(marker: Marker): View? = null
}
