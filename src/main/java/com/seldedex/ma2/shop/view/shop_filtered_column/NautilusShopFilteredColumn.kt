/*
 * Shows a horizontal, vertically centred row with a header, a reset button and a list of label
 * strings. The labels go through a ShopFilteredColumnAdapter attached to the bound list in init,
 * so updateTexts only has to submit new data.
 */
package com.seldedex.ma2.shop.view.shop_filtered_column

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.seldedex.ma2.shop.databinding.ShopFilteredColumnBinding
import com.seldedex.ma2.view.ktx.toPx

class NautilusShopFilteredColumn(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val binding = ShopFilteredColumnBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Created once in init and never replaced, so every updateTexts call reaches the adapter the
     * list is showing.
     */
    private val adapter: ShopFilteredColumnAdapter

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL

        val padding = 16.toPx(context).toInt()
        // Padding is horizontal only; top and bottom stay zero.
        setPadding(padding, 0, padding, 0)

        adapter = ShopFilteredColumnAdapter()
        binding.shopFilteredColumnLabels.adapter = adapter
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setHeader(text: String?) {
        binding.shopFilteredColumnHeader.text = text
    }

    fun setReset(text: String?) {
        binding.shopFilteredColumnReset.text = text
    }

    fun setResetOnClickListener(listener: OnClickListener?) {
        binding.shopFilteredColumnReset.setOnClickListener(listener)
    }

    /**
     * submitList diffs the new list against the current one asynchronously; null clears the
     * labels.
     */
    fun updateTexts(data: List<String>?) {
        adapter.submitList(data)
    }
}
