/*
 * Loads each image path into its own row of a RecyclerView, fetching it through Coil's ImageLoader
 * in a coroutine on the main dispatcher and hiding the row when no drawable comes back.
 * onBindViewHolder chooses one of three bind entry points by position, and all of them lead to
 * bindBase. bindBase also sets the container's side padding, so only the first item keeps the
 * outer left edge and only the last gets a right edge. All holders share the adapter's single
 * coroutine scope, but each holder keeps its own job so that a rebind cancels its earlier load.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.shop.databinding.ViewShopDetailImageMultipleBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ショップ詳細の画像リストアダプター
 *
 * @property imageLoader 画像読み込み
 * @property imagePathList 画像のURLリスト
 */
class NautilusShopDetailMultipleImageListAdapter(
    private val imageLoader: ImageLoader,
    private val imagePathList: List<String>
) : RecyclerView.Adapter<NautilusShopDetailMultipleImageListAdapter.ShopImageViewHolder>() {

    /**
     * Shared by every holder; the main dispatcher lets the coroutine update views once the
     * suspending request returns.
     */
    private val loadImageScope = CoroutineScope(Job() + Dispatchers.Main)

    inner class ShopImageViewHolder(
        private val context: Context,
        private val binding: ViewShopDetailImageMultipleBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        // Holds the load started by this holder's latest bind, so that a recycled holder can drop
        // it.
        private var loadJob: Job? = null

        private fun bindBase(imagePath: String, isFirstIndex: Boolean, isLastIndex: Boolean) {

            // Cancelling first stops a slow earlier load from writing its image into a view that
            // now shows a different path.
            loadJob?.cancel()
            loadJob = loadImageScope.launch {

                val request = ImageRequest.Builder(binding.root.context).data(imagePath).build()
                val result = imageLoader.execute(request)
                val drawable = result.drawable

                if (drawable != null) {
                    binding.imageView.setImageDrawable(drawable)
                    binding.root.visibility = View.VISIBLE
                    // The container's current left padding is reused as the outer edge. For three
                    // items the lefts are padding, divider, divider and the rights are 0, 0,
                    // padding, so each gap is one divider wide.
                    val padding = binding.shopDetailImageContainer.paddingLeft
                    binding.shopDetailImageContainer.setPadding(
                        if (isFirstIndex) padding
                        else context.resources.getDimensionPixelSize(R.dimen.ma_shop_detail_image_divider_width),
                        binding.shopDetailImageContainer.paddingTop,
                        if (isLastIndex) padding else 0,
                        binding.shopDetailImageContainer.paddingBottom
                    )
                } else {
                    // GONE rather than INVISIBLE, so a failed load takes no space in the list.
                    binding.root.visibility = View.GONE
                }
            }
        }

        fun bindFirstIndex(imagePath: String) {
            bindBase(imagePath, isFirstIndex = true, isLastIndex = false)
        }

        fun bindLastIndex(imagePath: String) {
            bindBase(imagePath, isFirstIndex = false, isLastIndex = true)
        }

        fun bind(imagePath: String) {
            bindBase(imagePath, isFirstIndex = false, isLastIndex = false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopImageViewHolder {
        val binding = ViewShopDetailImageMultipleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShopImageViewHolder(parent.context, binding)
    }

    override fun getItemCount(): Int = imagePathList.size

    override fun onBindViewHolder(holder: ShopImageViewHolder, position: Int) {
        val path = imagePathList[position]
        // Position 0 is matched first, so in a one-item list that item binds as first only and
        // gets no right edge padding.
        when (position) {
            0 -> holder.bindFirstIndex(path)
            imagePathList.lastIndex -> holder.bindLastIndex(path)
            else -> holder.bind(path)
        }
    }
}
