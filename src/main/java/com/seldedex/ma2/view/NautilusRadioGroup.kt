/*
 * Radio group that rebuilds its children on each loadItems call: an optional title text view
 * first, then radio buttons taken from radioButtonList or made from radioButtonTextList. Callers
 * set the properties, then call loadItems. selectItem and the checked-change listener both map
 * between child positions and button indexes by skipping the title. The listener reports each new
 * index once through onItemSelectListener.
 */
package com.seldedex.ma2.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RadioGroup
import androidx.core.view.children
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView

class NautilusRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {
    companion object {
        private const val HAS_TITLE_CASE_OFFSET = 1
        private const val TITLE_TEXT_SIZE = 17f
        private const val RADIO_BUTTON_TEXT_SIZE = 15f
    }

    //region property
    var radioGroupTitle: String? = null
        set(value) {
            field = value
            // The hasTitle value set here is provisional; loadItems recomputes it from whether a
            // title view exists.
            hasTitle = true
        }
    var radioGroupTitleTextView: MaterialTextView? = null
        set(value) {
            field = value
            hasTitle = true
        }
    var radioGroupOrientation: LinearLayoutOrientationType? = null
    var radioButtonTextList: List<String>? = null
    var radioButtonList: List<MaterialRadioButton>? = null //これにセットされるとradioButtonTextListの値は無視される
    var onItemSelectListener: OnItemSelectListener? = null
    var selectedIndex: Int? = null

    var radioGroupEnabled: Boolean = true
        set(value) {
            field = value
            radioButtonList?.forEach { it.isEnabled = value }
        }

    var contentGroupId: Int? = null
    var contentId: Int? = null
    //endregion

    //region status
    private var hasTitle: Boolean = false
    //endregion

    //region method
    fun loadItems() {
        removeAllViews()
        radioGroupOrientation?.let { orientation = it.typeValue }
        // Once a title view exists it is reused on later calls, so its text is only taken from
        // radioGroupTitle when it is made here.
        radioGroupTitleTextView = radioGroupTitleTextView ?: run {
            if (radioGroupTitle.isNullOrEmpty()) return@run null
            MaterialTextView(context).apply {
                text = radioGroupTitle
                setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE)
            }
        }
        hasTitle = radioGroupTitleTextView != null
        radioGroupTitleTextView?.let { addView(it) }
        // Generated buttons are stored back into radioButtonList, so later loadItems calls reuse
        // them; for example, texts [A, B] give two buttons that stay even if radioButtonTextList
        // changes afterwards.
        radioButtonList = when {
            !radioButtonList.isNullOrEmpty() -> radioButtonList
            !radioButtonTextList.isNullOrEmpty() -> radioButtonTextList?.map {
                MaterialRadioButton(context).apply {
                    text = it
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, RADIO_BUTTON_TEXT_SIZE)
                }
            }
            else -> null
        }
        radioButtonList?.forEach { button ->
            button.isEnabled = radioGroupEnabled
            addView(button)
        }
        // Runs after the buttons are added because selectItem looks them up by child position.
        selectedIndex?.let {
            selectItem(it)
        }
        setOnCheckedChangeListener { group, checkedId ->
            // index counts every child, so the title view is subtracted when present
            val isCheckedIndex =
                group.children.withIndex()
                    .lastOrNull { (_, item) -> (item as? MaterialRadioButton)?.id == checkedId }?.index?.let {
                        if (hasTitle) it - HAS_TITLE_CASE_OFFSET else it
                    }?.takeIf { selectedIndex != it }
            isCheckedIndex?.let {
                selectedIndex = it
                onItemSelectListener?.onSelectItem(it)
            }
        }
    }

    fun selectItem(index: Int) {
        // With a title, index 0 maps to child 1; an out-of-range position or a non-radio child
        // fails the cast and nothing is checked.
        val offset = if (hasTitle) 1 else 0
        val radioButtonList = (this@NautilusRadioGroup.getChildAt(index + offset))
        (radioButtonList as? MaterialRadioButton)?.run { check(id) }
    }
    //endregion

    interface OnItemSelectListener {
        fun onSelectItem(index: Int)
    }
}
