/*
 * Paging adapter for the favorite-shop list. Each row binds one ShopForView, loads its
 * lowest-sortNo image with Coil on one main-thread scope shared by the adapter, and fills three
 * text views according to the ShopItemTextElement set for each. Whether distance is shown depends
 * on a flag set through setLocationAvailable. A row tap passes the shop id to an optional
 * listener.
 */
package com.seldedex.ma2.shop.view

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.shop.databinding.ViewFavoriteShopListItemBinding
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NautilusFavoriteShopAdapter(
        // 内部でCoilの利用を行うため、保持しておく
        internal val imageLoader: ImageLoader,
        private val titleElement: ShopItemTextElement,
        private val body1Element: ShopItemTextElement,
        private val body2Element: ShopItemTextElement,
        diffCallback: DiffUtil.ItemCallback<ShopForView>
) : PagingDataAdapter<ShopForView, NautilusFavoriteShopAdapter.FavoriteShopViewHolder>(diffCallback) {

    /**
     * This is read at click time, so a new listener also applies to rows that are already bound,
     * and a null listener drops taps.
     */
    private var _listener: OnFavoriteShopItemClickListener? = null
    /**
     * Read only during bind and with no refresh here, so a change affects only rows bound
     * afterwards.
     */
    private var _locationAvailable: Boolean = false
    /**
     * Shared by all rows, and each holder keeps its own child job so it can cancel only its own
     * load. The Main dispatcher lets results be set on views directly.
     */
    private val loadImageScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteShopViewHolder {
        val binding = ViewFavoriteShopListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteShopViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavoriteShopViewHolder, position: Int) {
        // getItem returns null for placeholders that have not loaded yet, and bind then leaves the
        // row untouched.
        holder.bind(getItem(position))
    }

    /**
     * お気に入り店舗一覧リストのアイテムをタップした際のイベントを監視するリスナーを設定する
     * @param listener OnFavoriteShopItemClickListener
     */
    fun setOnFavoriteShopItemClickListener(listener: OnFavoriteShopItemClickListener?) {
        _listener = listener
    }

    internal fun setLocationAvailable(locationAvailable: Boolean) {
        _locationAvailable = locationAvailable
    }

    inner class FavoriteShopViewHolder(private val binding: ViewFavoriteShopListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the load started by the last bind, so a recycled holder can cancel it when it is
         * bound again.
         */
        private var loadImageJob: Job? = null

        fun bind(shop: ShopForView?) {
            if (shop == null) return
            // Cancelling first stops a slower load for the previous shop from overwriting this
            // shop's image.
            loadImageJob?.cancel()

            // タイトル画像
            shop.shopImageList?.minByOrNull { it.sortNo ?: Int.MAX_VALUE }?.let {
                val request: ImageRequest = ImageRequest.Builder(binding.root.context)
                        .data(it.imagePath)
                        .build()
                loadImageScope.launch {
                    // execute suspends until Coil finishes, and a result with no drawable falls
                    // back to the no-image resource.
                    imageLoader.execute(request).drawable?.let { drawable: Drawable ->
                        binding.imageViewTitle.setImageDrawable(drawable)
                    } ?: run {
                        // 何かしらの理由で画像読み込みに失敗している場合、デフォルト画像を設定する
                        binding.imageViewTitle.setImageResource(R.drawable.ma_shop_favorite_list_cell_no_image)
                    }
                }.let { job ->
                    loadImageJob = job
                    job ?: run {
                        // 何かしらの理由で画像読み込みに失敗している場合、デフォルト画像を設定する
                        binding.imageViewTitle.setImageResource(R.drawable.ma_shop_favorite_list_cell_no_image)
                    }
                }
            } ?: run {
                // 画像がない場合もデフォルト画像で他要素の表示だけは継続する
                binding.imageViewTitle.setImageResource(R.drawable.ma_shop_favorite_list_cell_no_image)
            }

            // タイトル文字列
            binding.textViewTitle.let {
                modifyTextView(it, titleElement, shop)
            }

            // 本文1
            binding.textViewBody1.let {
                modifyTextView(it, body1Element, shop)
            }

            // 本文2
            binding.textViewBody2.let {
                modifyTextView(it, body2Element, shop)
            }

            // The listener is set again on every bind, so a tap always reports the shop from this
            // row's latest bind.
            binding.root.setOnClickListener {
                Plank.dd("onItemClick:$layoutPosition")
                _listener?.onFavoriteShopItemClick(shop.shopId)
            }
        }

        /**
         * お気に入り店舗一覧リストの各項目の表示を指定する項目に基づいて変更する
         */
        private fun modifyTextView(textView: TextView, textElement: ShopItemTextElement, shopForView: ShopForView) {
            // Every branch sets both visibility and text, so a recycled row never keeps the text
            // or visibility from an earlier shop.
            when (textElement) {
                ShopItemTextElement.SHOP_NAME -> {
                    textView.visibility = View.VISIBLE
                    textView.text = shopForView.shopName
                }
                ShopItemTextElement.ADDRESS -> {
                    textView.visibility = View.VISIBLE
                    textView.text = shopForView.address
                }
                ShopItemTextElement.DISTANCE -> {
                    if (_locationAvailable) {
                        textView.visibility = View.VISIBLE
                        // If location is available but distance is null, the view stays visible
                        // with empty text.
                        textView.text = shopForView.distance?.let { NautilusShopTextUtil.formatDistance(it) }
                    } else {
                        textView.visibility = View.GONE
                        textView.text = null
                    }
                }
                ShopItemTextElement.OPEN_TIME -> {
                    textView.visibility = View.VISIBLE
                    textView.text = shopForView.openTime
                }
                ShopItemTextElement.NONE -> {
                    textView.visibility = View.GONE
                    textView.text = null
                }
            }
        }
    }

    interface OnFavoriteShopItemClickListener {
        fun onFavoriteShopItemClick(shopId: Int)
    }
}
