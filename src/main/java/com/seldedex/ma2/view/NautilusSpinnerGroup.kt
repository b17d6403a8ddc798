/*
 * Linear layout that, on loadItems, rebuilds an optional title text view followed by a Spinner
 * bound to spinnerAdapter. Properties must be set before loadItems. setSelection and
 * getSelectedIndex act only on the spinner held in the spinner field. Selection events from that
 * spinner are forwarded to onItemSelectedListener.
 */
package com.seldedex.ma2.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.SpinnerAdapter
import com.google.android.material.textview.MaterialTextView

class NautilusSpinnerGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TITLE_TEXT_SIZE = 17f
    }

    //region property
    var spinnerGroupOrientation: LinearLayoutOrientationType? = null
    var spinnerAdapter: SpinnerAdapter? = null
    var onItemSelectedListener: AdapterView.OnItemSelectedListener? = null
    var spinnerGroupTitle: String? = null

    var spinnerGroupEnabled: Boolean = true
        set(value) {
            field = value
            // Applies to an already built spinner; loadItems copies the flag onto each new
            // spinner.
            spinner?.isEnabled = value
        }

    var contentGroupId: Int? = null
    var contentId: Int? = null
    //endregion

    //region status
    private var spinnerGroupTitleTextView: MaterialTextView? = null
    private var spinner: Spinner? = null
    //endregion

    //region method
    fun loadItems() {
        removeAllViews()
        spinnerGroupOrientation?.let { orientation = it.typeValue }
        // A title view made once is reused later, so changing spinnerGroupTitle after the first
        // load does not change its text.
        spinnerGroupTitleTextView = spinnerGroupTitleTextView ?: run {
            if (spinnerGroupTitle.isNullOrEmpty()) return@run null
            MaterialTextView(context).apply {
                text = spinnerGroupTitle
                setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE)
            }
        }
        spinnerGroupTitleTextView?.let { addView(it) }
        // With no adapter no spinner is added, and the spinner field keeps its previous value.
        spinnerAdapter?.let { adapter ->
            spinner = Spinner(context).apply {
                this.adapter = adapter
                this.isEnabled = spinnerGroupEnabled
                this.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // The outer listener is read when each event arrives, so it can be
                            // replaced after loadItems without rebuilding.
                            this@NautilusSpinnerGroup.onItemSelectedListener?.onItemSelected(
                                parent,
                                view,
                                position,
                                id
                            )
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                            this@NautilusSpinnerGroup.onItemSelectedListener?.onNothingSelected(
                                parent
                            )
                        }

                    }
            }.also { addView(it) }
        }
    }

    fun setSelection(index: Int) {
        // Does nothing until a spinner exists.
        spinner?.setSelection(index)
    }

    /**
     * Null without a spinner; otherwise the spinner's position, which is
     * AdapterView.INVALID_POSITION (-1) when nothing is selected.
     */
    fun getSelectedIndex() = spinner?.selectedItemPosition
    //endregion

}
