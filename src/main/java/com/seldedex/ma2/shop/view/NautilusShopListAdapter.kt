/*
 * Displays shop rows in a RecyclerView: each row gets one picture loaded in the background with
 * Coil and three text views, each filled as chosen by the ShopItemTextElement passed to the
 * constructor. The caller's DiffUtil callback decides which items count as the same when the list
 * changes. onCreateViewHolder inflates a row, and onBindViewHolder hands the item to the holder's
 * bind. bind cancels the row's earlier image job, shows the placeholder, starts a load on a
 * Main-dispatcher scope that every holder shares, then fills the texts and sets the click
 * listener.
 */
package com.seldedex.ma2.shop.view

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.ImageResult
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.shop.databinding.ViewShopListItemBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.NautilusCommonRecyclerViewAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [ShopForView]のリスト(部分表示)用アダプタ
 */
internal class NautilusShopListAdapter(
    diffCallback: DiffUtil.ItemCallback<ShopForView>,
    @get:JvmSynthetic internal val imageLoader: ImageLoader,
    private val titleElement: ShopItemTextElement,
    private val body1Element: ShopItemTextElement,
    private val body2Element: ShopItemTextElement,
    private val onListItemClickListener: NautilusCommonRecyclerViewAdapter.OnListItemClickListener<ShopForView>
): ListAdapter<ShopForView, NautilusShopListAdapter.ShopListViewHolder>(diffCallback) {

    /** 画像読み込み用コルーチンスコープ */
    private val loadImageScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * ViewHolder生成
     * @param parent 親ViewGroup
     * @param viewType ViewType
     * @return 生成されたViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopListViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding: ViewShopListItemBinding =
            ViewShopListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShopListViewHolder(binding)
    }

    /**
     * ViewHolderID紐づけ
     * @param holder ViewHolder
     * @param position 位置番号
     */
    override fun onBindViewHolder(holder: ShopListViewHolder, position: Int) {
        // The item is typed as nullable here; bind returns early for null, so such a row keeps
        // whatever it last showed.
        val shopForView: ShopForView? = getItem(position)
        holder.bind(shopForView)
    }

    /**
     * 部分TextView更新
     * @param textView TextView
     * @param update 更新対象
     * @param shopForView ショップ情報
     */
    private fun modifyTextView(textView: TextView, update: ShopItemTextElement, shopForView: ShopForView) {
        // Every element except NONE makes the view visible and writes its text; NONE sets GONE, so
        // the view takes no space, and clears the text so a recycled row shows nothing old.
        when (update) {
            ShopItemTextElement.SHOP_NAME -> {
                textView.visibility = View.VISIBLE
                textView.text = shopForView.shopName
            }
            ShopItemTextElement.ADDRESS -> {
                textView.visibility = View.VISIBLE
                textView.text = shopForView.address
            }
            ShopItemTextElement.DISTANCE -> {
                textView.visibility = View.VISIBLE
                // A null distance leaves the text null. Otherwise a distance below the threshold
                // gets the near unit, separators and fraction length, and any other distance gets
                // the far ones; with a threshold of 1000, 999 takes the near format and 1000 the
                // far one.
                textView.text = shopForView.distance?.let {
                    if (it < NautilusShop.listDistanceTextFormatThreshold)
                        NautilusShopTextUtil.formatDistance(
                            it,
                            NautilusShop.listDistanceTextFormatNearUnit,
                            NautilusShop.listDistanceTextFormatNearGroupSeparator,
                            NautilusShop.listDistanceTextFormatNearDecimalSeparator,
                            NautilusShop.listDistanceTextFormatNearFractionalLength
                        )
                    else
                        NautilusShopTextUtil.formatDistance(
                            it,
                            NautilusShop.listDistanceTextFormatFarUnit,
                            NautilusShop.listDistanceTextFormatFarGroupSeparator,
                            NautilusShop.listDistanceTextFormatFarDecimalSeparator,
                            NautilusShop.listDistanceTextFormatFarFractionalLength
                        )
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

    /**
     * ViewHolder
     * @param binding ViewBinding
     */
    internal inner class ShopListViewHolder(@get:JvmSynthetic internal val binding: ViewShopListItemBinding): RecyclerView.ViewHolder(binding.root) {

        /** この行の画像読み込みジョブ */
        private var loadImageJob: Job? = null

        /**
         * ID紐づけ
         * @param shop ショップ情報
         */
        fun bind(shop: ShopForView?) {
            shop ?: return
            // A recycled holder may still be loading the previous shop's image; cancelling it
            // keeps that late result from overwriting this shop's picture.
            loadImageJob?.cancel()
            loadImageJob = null
            // ---- イメージビュー ----
            val imageIdNoImage: Int = R.drawable.ma_shop_list_cell_no_image
            val shopImageList = shop.shopImageList
            if (shopImageList.isNullOrEmpty())
                binding.imageViewTitle.setImageResource(imageIdNoImage)
            else {
                // Picks the image with the lowest sortNo, and a null sortNo counts as
                // Int.MAX_VALUE so it comes last; for sortNo values 3, null and 1 the image with 1
                // wins, and on ties the earlier entry wins.
                shopImageList.minByOrNull { it.sortNo  ?: Int.MAX_VALUE } ?.let { detail ->
                    val request: ImageRequest = ImageRequest.Builder(binding.root.context)
                        .data(detail.imagePath).build()
                    // The placeholder goes in at once so the row does not keep showing the
                    // previous shop's picture while the new one loads.
                    binding.imageViewTitle.setImageResource(imageIdNoImage)
                    loadImageJob = loadImageScope.launch {
                        // execute suspends on the Main-dispatcher scope; if the load fails, the
                        // result has no drawable and the placeholder is set again.
                        val result: ImageResult = imageLoader.execute(request)
                        val drawable: Drawable? = result.drawable
                        if (drawable != null)
                            binding.imageViewTitle.setImageDrawable(drawable)
                        else
                            binding.imageViewTitle.setImageResource(imageIdNoImage)
                    }
                }
            }
            // ---- テキスト ----
            modifyTextView(binding.textViewTitle, titleElement, shop)
            modifyTextView(binding.textViewBody1, body1Element, shop)
            modifyTextView(binding.textViewBody2, body2Element, shop)

            // The listener is replaced on every bind and captures this bind's shop; the logged
            // layoutPosition is the row's position at click time.
            binding.root.setOnClickListener {
                Plank.dd("onItemClick: ${this.layoutPosition}")
                onListItemClickListener.onItemClick(it, shop)
            }
        }
    }

}
