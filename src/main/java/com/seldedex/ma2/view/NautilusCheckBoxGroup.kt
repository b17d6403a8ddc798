/*
 * Builds a LinearLayout holding an optional title and a row or column of material check boxes, and
 * tracks which indices are checked. Callers set the title, the texts or ready-made boxes, the
 * selection, the orientation and the enabled flag, then call loadItems. loadItems clears the
 * layout and adds the views. Checking a box afterwards rewrites selectedIndices and notifies the
 * listener. selectItem and deselectItem toggle boxes by index once they exist.
 */
package com.seldedex.ma2.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView

class NautilusCheckBoxGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr:Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var checkBoxGroupTitle: String? = null
    var checkBoxGroupTitleTextView: MaterialTextView? = null

    var checkBoxTextList: List<String>? = null
    var checkBoxList: List<MaterialCheckBox>? = null

    var selectedIndices: List<Int>? = null

    /**
     * The setter applies to boxes that already exist, and loadItems reapplies the flag to boxes it
     * builds later.
     */
    var checkBoxGroupEnabled = true
        set(value) {
            checkBoxList?.forEach {
                it.isEnabled = value
            }
            field = value
        }

    var contentId: Int? = null
    var contentGroupId: Int? = null
    var checkBoxGroupOrientation: LinearLayoutOrientationType? = null

    /**
     * Callback invoked when the checked state of a check box changes.
     */
    var onChangeCheckStateListener: OnChangeCheckStateListener? = null

    fun loadItems() {
        removeAllViews()
        checkBoxGroupOrientation?.let {
            orientation = it.typeValue
        }

        // An existing title view is reused; a new one is made only when the title text is
        // non-empty.
        checkBoxGroupTitleTextView = checkBoxGroupTitleTextView ?: (if (checkBoxGroupTitle.isNullOrEmpty()) null else MaterialTextView(context).apply {
            text = checkBoxGroupTitle
            setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE)
        })

        checkBoxGroupTitleTextView?.run {
            addView(this)
        }

        // A non-empty checkBoxList wins over checkBoxTextList, so new texts have no effect on a
        // reload unless checkBoxList is cleared first.
        checkBoxList = checkBoxList.takeIf { !it.isNullOrEmpty() } ?: if (checkBoxTextList.isNullOrEmpty()) null else {
            checkBoxTextList?.map {
                MaterialCheckBox(context).apply {
                    text = it
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, CHECK_BOX_TEXT_SIZE)
                }
            }
        }

        checkBoxList?.forEachIndexed { index, checkBox ->
            selectedIndices?.run {
                checkBox.isChecked = contains(index)
            }
            checkBox.isEnabled = checkBoxGroupEnabled
            // The listener is attached after isChecked is set, so restoring the initial state does
            // not fire it. Example: with selectedIndices [0, 2], checking box 1 gives [0, 2, 1].
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                val list = selectedIndices?.toMutableList() ?: mutableListOf<Int>()
                if (isChecked) {
                    if (!list.contains(index)) {
                        list.add(index)
                    }
                } else {
                    list.remove(index)
                }
                selectedIndices = list
                onChangeCheckStateListener?.onChangeCheckState(index, isChecked)
            }
            addView(checkBox)
        }
    }

    fun selectItem(index: Int) {
        // The index must lie within checkBoxList. Before any boxes exist the call does nothing,
        // and afterwards checking fires the listener set in loadItems.
        checkBoxList?.get(index)?.run {
            isChecked = true
        }
    }

    fun deselectItem(index: Int) {
        checkBoxList?.get(index)?.run {
            isChecked = false
        }
    }

    companion object {
        private const val CHECK_BOX_TEXT_SIZE = 15F
        private const val TITLE_TEXT_SIZE = 17F
    }

    interface OnChangeCheckStateListener {
        fun onChangeCheckState(index: Int, isChecked: Boolean)
    }
}
