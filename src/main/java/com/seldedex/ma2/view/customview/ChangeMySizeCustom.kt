/*
 * A compound row view that inflates its own layout and takes its icon and title from XML
 * attributes when it is built. Later, the screen sets the size text and reaches the edit icon to
 * handle clicks.
 */
package com.seldedex.ma2.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.seldedex.ma2.databinding.ItemMySizeBinding

/**
 * One row of the my-size screen: item icon, item name, the registered size and an edit icon.
 * The icon and the name come from android:src and android:text in the layout.
 */
class ChangeMySizeCustom(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * This is inflated and attached to this LinearLayout before init runs, so the child views
     * exist when the attributes are read.
     */
    private val binding = ItemMySizeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The edit icon; the screen opens the size dialog from it.
     */
    val iconImageEdit: ImageView
        get() = binding.ivChangeMySize

    init {
        // Attribute ids must be given in ascending order: src (0x01010119) before text (0x0101014f).
        val typeArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text))
        // Without android:src, the layout's own image stays.
        typeArray.getDrawable(0)?.let { binding.ivMySize.setImageDrawable(it) }
        // getText gives null when android:text is absent, which leaves the title empty.
        binding.tvMySizeTitle.text = typeArray.getText(1)
        // The TypedArray must be recycled once both values are read.
        typeArray.recycle()
    }

    fun setContentValue(value: String) {
        binding.tvMySizeInfo.text = value
    }
}
