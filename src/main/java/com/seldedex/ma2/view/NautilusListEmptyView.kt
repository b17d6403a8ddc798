/*
 * Renders the empty-list block: an optional title, an optional message and an optional outlined
 * reload button, each collapsed when it has nothing to show. Colors are read from
 * NautilusView.color once in init. After that, callers set the title and message through their
 * properties and set up the button with initReloadButton.
 */
package com.seldedex.ma2.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seldedex.ma2.view.databinding.ViewListEmptyBinding

class NautilusListEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewListEmptyBinding =
        ViewListEmptyBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            binding.viewTextEmptyTitle.apply {
                // Null and empty strings both give GONE, so a missing title leaves no blank gap.
                // The backing field still keeps the value exactly as given.
                visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
                text = value
            }
            field = value
        }
    var message: String? = null
        set(value) {
            binding.viewTextEmptyMessage.apply {
                visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
                text = value
            }
            field = value
        }

    init {
        binding.layoutRootEmpty.setBackgroundColor(NautilusView.color.foundation)
        binding.viewTextEmptyTitle.setTextColor(NautilusView.color.onFoundation)
        binding.viewTextEmptyMessage.setTextColor(NautilusView.color.onFoundation)
        binding.viewButtonEmptyReload.apply {
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(NautilusView.color.onFoundation)
            strokeColor = ColorStateList.valueOf(NautilusView.color.onFoundation)
        }
    }

    fun initReloadButton(
        isVisible: Boolean?,
        text: String?,
        listener: View.OnClickListener?
    ) {
        binding.viewButtonEmptyReload.apply {
            // The button shows only when isVisible is exactly true, text is non-empty and listener
            // is set. A null isVisible counts as hidden, and (true, "Retry", null) stays GONE.
            // Text and listener are assigned either way.
            visibility = if (isVisible != true || text.isNullOrEmpty() || listener == null) View.GONE else View.VISIBLE
            this.text = text
            setOnClickListener(listener)
        }
    }
}
