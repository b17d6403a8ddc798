/*
 * Renders the list error block with an optional title, message and outlined reload button,
 * following the same pattern as the empty view but with no separate visibility flag for the
 * button. Colors come from NautilusView.color in init. The button's background is not set here,
 * unlike the empty view's transparent one.
 */
package com.seldedex.ma2.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seldedex.ma2.view.databinding.ViewListErrorBinding

class NautilusListErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewListErrorBinding =
        ViewListErrorBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            binding.viewTextErrorTitle.apply {
                visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
                text = value
            }
            field = value
        }
    
    var message: String? = null
        set(value) {
            binding.viewTextErrorMessage.apply {
                visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
                text = value
            }
            field = value
        }

    init {
        binding.layoutRootError.setBackgroundColor(NautilusView.color.foundation)
        binding.viewTextErrorTitle.setTextColor(NautilusView.color.onFoundation)
        binding.viewTextErrorMessage.setTextColor(NautilusView.color.onFoundation)
        binding.viewButtonErrorReload.apply {
            setTextColor(NautilusView.color.onFoundation)
            strokeColor = ColorStateList.valueOf(NautilusView.color.onFoundation)
        }
    }

    fun initReloadButton(
        text: String?,
        listener: View.OnClickListener?
    ) {
        binding.viewButtonErrorReload.apply {
            // The button appears whenever both text and listener are present. Passing (null,
            // null), as the state view does for its fixed messages, hides it and detaches any
            // earlier click listener.
            visibility = if (text.isNullOrEmpty() || listener == null) View.GONE else View.VISIBLE
            this.text = text
            setOnClickListener(listener)
        }
    }
}
