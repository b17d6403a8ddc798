/*
 * Shows a padded cell with a title, two body texts and an image; the bound layout is inflated into
 * the cell itself, each setter writes straight to one child view, and the image is loaded through
 * Coil.
 */
package com.seldedex.ma2.shop.view.shop_cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import coil.imageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.shop.databinding.ShopCellBinding
import com.seldedex.ma2.view.ktx.toPx

class NautilusShopCell(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Initialised before the init block runs, so the child views already exist when padding is
     * set.
     */
    private val binding = ShopCellBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The same value is used on all four sides.
        val padding = 16.toPx(context).toInt()
        setPadding(padding, padding, padding, padding)
    }

    constructor(context: Context) : this(context, null, 0, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    fun setBody1(text: String?) {
        binding.shopCellBody1.text = text
    }

    fun setBody2(text: String?) {
        binding.shopCellBody2.text = text
    }

    /**
     * Coil loads the image asynchronously into the view; when path is null, the fallback drawable
     * placeholderId is shown instead.
     */
    fun setImage(path: String?, placeholderId: Int) {
        binding.shopCellImage.let { imageView ->
            imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(path)
                    .target(imageView)
                    .fallback(placeholderId)
                    .build()
            )
        }
    }

    fun setTitle(text: String?) {
        binding.shopCellTitle.text = text
    }
}
