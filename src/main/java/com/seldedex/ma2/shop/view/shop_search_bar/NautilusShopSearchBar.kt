/*
 * A toolbar that holds a search field with start and end icons, plus a separate filter control.
 * The bound layout is inflated into the toolbar itself. Setters configure the icons, hint, text
 * and listeners, and editorText reads the current text back.
 */
package com.seldedex.ma2.shop.view.shop_search_bar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import com.google.android.material.appbar.MaterialToolbar
import com.seldedex.ma2.shop.databinding.ShopSearchBarBinding

class NautilusShopSearchBar(
    context: Context,
    attrs: AttributeSet?
) : MaterialToolbar(context, attrs) {
    private val binding = ShopSearchBarBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)

    /**
     * Null when the input holds no text object; otherwise it returns the input's current content
     * as a String.
     */
    val editorText: String?
        get() = binding.shopSearchBarEditorInput.text?.toString()

    fun setClearWordIconOnClickListener(listener: OnClickListener?) {
        binding.shopSearchBarEditorEndIcon.setOnClickListener(listener)
    }

    fun setEditorHint(text: String?) {
        binding.shopSearchBarEditorInput.hint = text
    }

    /**
     * The end icon comes first in the parameters, then the start icon; swapping the arguments
     * swaps the icons.
     */
    fun setEditorIcons(@DrawableRes endIconResId: Int, @DrawableRes startIconResId: Int) {
        with(binding) {
            shopSearchBarEditor.setStartIconDrawable(startIconResId)
            shopSearchBarEditorEndIcon.setImageResource(endIconResId)
        }
    }

    fun setEditorOnTouchListener(listener: OnTouchListener) {
        binding.shopSearchBarEditorInput.setOnTouchListener(listener)
    }

    fun setEditorText(text: String?) {
        with(binding) {
            shopSearchBarEditorInput.setText(text)
            // The end icon is hidden for null or blank text, so "" or "  " gives GONE and "ab"
            // gives VISIBLE.
            shopSearchBarEditorEndIcon.visibility = when {
                text.isNullOrBlank() -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    fun setFilterIcon(@DrawableRes iconResId: Int) {
        binding.shopSearchBarFilterIcon.setImageResource(iconResId)
    }

    /**
     * The listener is set on shopSearchBarFilter, not on shopSearchBarFilterIcon, which is the
     * view that setFilterIcon changes.
     */
    fun setFilterIconOnClickListener(listener: OnClickListener?) {
        binding.shopSearchBarFilter.setOnClickListener(listener)
    }
}
