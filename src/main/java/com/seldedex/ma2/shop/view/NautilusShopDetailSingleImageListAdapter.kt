/*
 * Displays one image in a RecyclerView that always has exactly one item, so every bind uses the
 * constructor's path and ignores the position. The holder loads the image through Coil's
 * ImageLoader in a coroutine on the main dispatcher. On success it sets the drawable; when the
 * request yields no drawable it hides the row.
 */
package com.seldedex.ma2.shop.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.shop.databinding.ViewShopDetailImageSingleBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ショップ詳細の画像リストアダプター
 *
 * @property imageLoader 画像読み込み
 * @property imagePath 画像のURL
 */
class NautilusShopDetailSingleImageListAdapter(
    private val imageLoader: ImageLoader,
    private val imagePath: String
) : RecyclerView.Adapter<NautilusShopDetailSingleImageListAdapter.ShopImageViewHolder>() {

    /**
     * One scope serves the whole adapter; Dispatchers.Main lets the coroutine touch views after
     * the suspending request returns.
     */
    private val loadImageScope = CoroutineScope(Job() + Dispatchers.Main)

    inner class ShopImageViewHolder(private val binding: ViewShopDetailImageSingleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(imagePath: String) {

            // The image loaded is bind's argument, because this parameter shadows the adapter
            // property with the same name.
            loadImageScope.launch {

                val request = ImageRequest.Builder(binding.root.context).data(imagePath).build()
                val result = imageLoader.execute(request)
                val drawable = result.drawable

                if (drawable != null) {
                    binding.imageView.setImageDrawable(drawable)
                    binding.root.visibility = View.VISIBLE
                } else {
                    // With no drawable the row becomes GONE and takes no space, so the list shows
                    // nothing at all.
                    binding.root.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopImageViewHolder {
        val binding = ViewShopDetailImageSingleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShopImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShopImageViewHolder, position: Int) {
        holder.bind(imagePath)
    }

    override fun getItemCount(): Int = 1
}
