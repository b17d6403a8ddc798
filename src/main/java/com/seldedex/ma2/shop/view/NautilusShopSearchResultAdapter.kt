/*
 * Binds ShopForView items to shop rows of a RecyclerView, each row inflating
 * ViewShopListItemBinding in a single view type. On each bind the holder cancels its earlier image
 * job, loads the image with the lowest sortNo through the base adapter's image loader on a
 * main-thread coroutine, and fills three text views with the item fields that the config names for
 * the title, body 1 and body 2. A click on a row goes to the base adapter's item click listener
 * along with the bound item. Each holder keeps its own image job, so a reused row can drop a load
 * that is still running for its previous item.
 */
package com.seldedex.ma2.shop.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.shop.config.NautilusShopConfig
import com.seldedex.ma2.shop.databinding.ViewShopListItemBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.NautilusCommonRecyclerViewAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 検索結果リスト用アダプター
 * @param config 設定取得用
 * @param imageLoader 画像ローダー
 * @param shopList 一覧
 */
internal class NautilusShopSearchResultAdapter (
    private val config: NautilusShopConfig,
    imageLoader: ImageLoader,
    shopList: List<ShopForView>
) : NautilusCommonRecyclerViewAdapter<ShopForView>(imageLoader, shopList) {

    /**
     * 画像読み込み用コルーチンスコープ
     */
    private val loadImageScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Every row uses the same layout, so all positions share one view type.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun createViewHolder (
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ViewShopListItemBinding.inflate(layoutInflater, parent, false)
        return ShopItemBindingHolder(binding)
    }

    /**
     * Inner, so the holder can read the adapter's config and loadImageScope.
     */
    inner class ShopItemBindingHolder(
        binding: ViewShopListItemBinding
    ): ItemBindingHolder<ViewShopListItemBinding>(binding) {

        /**
         * 検索結果リストの設定上のタイトル要素の取得
         * @return 種別
         */
        private val titleElement: ShopItemTextElement
            get() {
                // Not cached: each read goes back to config and maps the configured name through
                // fromElementName.
                return ShopItemTextElement.fromElementName(config.searchListResultItemTitleElement)
            }

        /**
         * 検索結果リストの設定上の本文1要素の取得
         * @return 種別
         */
        private val body1Element: ShopItemTextElement
            get() {
                return ShopItemTextElement.fromElementName(config.searchListResultItemBody1Element)
            }

        /**
         * 検索結果リストの設定上の本文2要素の取得
         * @return 種別
         */
        private val body2Element: ShopItemTextElement
            get() {
                return ShopItemTextElement.fromElementName(config.searchListResultItemBody2Element)
            }


        /**
         * 実行中の画像読み込みジョブ
         */
        private var loadImageJob: Job? = null

        /**
         * Runs on every bind of a position. The previous job is cancelled first, so an image still
         * loading for an earlier item cannot land on this reused row.
         */
        override fun createView(position: Int) {
            Plank.dd("createView[$position]")
            loadImageJob?.cancel()
            loadImageJob = null
            val item = itemList[position]

            binding.apply {
                // イメージロード
                val mainImage = item.shopImageList?.minByOrNull {
                    // A null sortNo counts as Int.MAX_VALUE, so unnumbered images come last; for
                    // sortNo values null, 3 and 1, the image with 1 is chosen.
                    it.sortNo ?: Int.MAX_VALUE
                }
                // A null or empty image list gives no main image and shows the placeholder
                // straight away.
                if (mainImage != null) {
                    val request = ImageRequest.Builder(binding.root.context)
                        .data(mainImage.imagePath)
                        .build()
                    // Clears the previous item's picture so it does not show while this request
                    // runs.
                    imageViewTitle.setImageDrawable(null)
                    // The scope runs on Dispatchers.Main, so setting the drawable after the
                    // suspending execute happens on the UI thread; the job is kept so the next
                    // bind can cancel it.
                    loadImageJob = loadImageScope.launch {
                        val result = imageLoader.execute(request).drawable
                        // A load that yields no drawable falls back to the same placeholder as an
                        // item without images.
                        if (result != null) {
                            imageViewTitle.setImageDrawable(result)
                        } else {
                            imageViewTitle.setImageResource(R.drawable.ma_shop_search_list_cell_no_image)
                        }
                    }
                } else {
                    imageViewTitle.setImageResource(R.drawable.ma_shop_search_list_cell_no_image)
                }

                // テキストの設定
                ShopItemTextElement.fromElementName(config.searchListResultItemTitleElement)
                // Each of the three slots shows whichever field the config chose for it.
                modifyTextView(textViewTitle, titleElement, item)
                modifyTextView(textViewBody1, body1Element, item)
                modifyTextView(textViewBody2, body2Element, item)

                // 選択
                root.setOnClickListener {
                    Plank.dd("onItemClick:$position")
                    // Nothing happens when no listener is set; otherwise the listener gets the
                    // clicked root view and the item captured for this bind.
                    itemClickListener?.let { listener -> listener.onItemClick(it, item) }
                }
            }
        }

        /**
         * テキスト部品の表示制御
         * @param textView テキスト表示部品
         * @param textElement 表示するテキスト部品種別
         * @param shopForView 表示対象店舗
         */
        private fun <T> modifyTextView(
            textView: TextView, textElement: ShopItemTextElement, shopForView: T
        ) where T : ShopForView {
            // Each listed branch sets visibility because rows are reused: a view hidden by NONE
            // for one item has to be shown again for the next.
            when (textElement) {
                ShopItemTextElement.SHOP_NAME -> {
                    textView.isVisible = true
                    textView.text = shopForView.shopName
                }
                ShopItemTextElement.ADDRESS -> {
                    textView.isVisible = true
                    textView.text = shopForView.address
                }
                ShopItemTextElement.DISTANCE -> {
                    textView.isVisible = true
                    // A null distance leaves the text empty; otherwise the text is the result of
                    // formatDistance.
                    textView.text = shopForView.distance?.let {
                        NautilusShopTextUtil.formatDistance(it)
                    }
                }
                ShopItemTextElement.OPEN_TIME -> {
                    textView.isVisible = true
                    textView.text = shopForView.openTime
                }
                ShopItemTextElement.NONE -> {
                    textView.isVisible = false
                    textView.text = null
                }
                // ignored.
                else -> Unit
            }
        }
    }
}
