/*
 * Shows a progress indicator tinted with NautilusView.color.primary and an optional caption set
 * through loadingText.
 */
package com.seldedex.ma2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seldedex.ma2.view.databinding.ViewLoadingBinding

class NautilusLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewLoadingBinding =
        ViewLoadingBinding.inflate(LayoutInflater.from(context), this)

    var loadingText: String? = null
        set(value) {
            binding.viewTextLoading.apply {
                // Null or empty hides only the caption. The progress indicator stays visible, so
                // clearing the text leaves a bare indicator.
                visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
                text = value
            }
            field = value
        }

    init {
        binding.viewProgressLoading.setIndicatorColor(NautilusView.color.primary)
        binding.viewTextLoading.setTextColor(NautilusView.color.onFoundationModestText)
    }
}
