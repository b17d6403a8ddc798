/*
 * A ConstraintLayout that inflates either the given layout resource or the default user info
 * layout into itself. It then looks up five child views by id and keeps them in nullable fields.
 * The setters below fill those children with text, a clock format and a code bitmap. Every setter
 * uses a safe call, so if the inflated layout lacks one of the ids, that setter does nothing and
 * no exception is thrown.
 */
package com.seldedex.ma2.identify.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.seldedex.ma2.identify.R

class NautilusUserInfoView(context: Context, layoutRes: Int? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0): ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var usageDescriptionTextView: TextView? = null
    private var codeTitleTextView: TextView? = null
    private var textClock: TextClock? = null
    private var codeStringLabel: TextView? = null
    private var codeImageView: ImageView? = null

    init {
        // Passing this as the root attaches the inflated layout to this view, so findViewById
        // searches its new children. A custom layoutRes must reuse the same ids, or the matching
        // fields stay null.
        val view = View.inflate(context, layoutRes ?: R.layout.nautilus_user_info_view, this)
        usageDescriptionTextView = view.findViewById(R.id.barcode_use_description_text)
        codeTitleTextView = view.findViewById(R.id.barcode_title_text)
        textClock = view.findViewById(R.id.barcode_time_text)
        codeStringLabel = view.findViewById(R.id.nautilus_user_info_code_label)
        codeImageView = view.findViewById(R.id.nautilus_user_info_code_image)
    }

    internal fun setUsageDescription(descriptionText: String) {
        usageDescriptionTextView?.text = descriptionText
    }

    internal fun setCodeTitle(codeTitle: String) {
        codeTitleTextView?.text = codeTitle
    }

    internal fun setTimeFormat(timeFormat: String) {
        // Both patterns take the same string, so the clock shows this format whether the device
        // uses 12-hour or 24-hour time.
        textClock?.format12Hour = timeFormat
        textClock?.format24Hour = timeFormat
    }

    fun setCodeString(codeString: String) {
        codeStringLabel?.text = codeString
    }

    fun setCodeImage(codeImage: Bitmap) {
        codeImageView?.setImageBitmap(codeImage)
    }
}
