/*
 * Handles a pick in the second size spinner's dropdown. It closes the dropdown, enables the
 * confirm button and gives it the enabled color, and stores the picked size in a shared Ref. It
 * then shows that size's text in the second input view.
 */
package com.seldedex.ma2.utils

import android.app.Activity
import android.widget.Button
import android.widget.Spinner
import com.seldedex.ma2.R
import com.seldedex.ma2.utils.catagory.filter.MySize
import com.seldedex.ma2.view.adapter.SpinnerAdapter
import com.seldedex.ma2.view.customview.CustomInputView
import kotlin.jvm.internal.Ref

class SecondSizeSpinnerListener(private val spinner: Spinner,
                                private val dialogButtonConfirm: Button,
                                private val activity: Activity,
                                private val option: Ref.ObjectRef<MySize>,
                                private val listSize: List<MySize>,
                                private val civSecond: CustomInputView) : SpinnerAdapter.ClickSpinnerListener {
    override fun onClickSpinerListener(pos: Int) {
        DialogUtils.hideSpinnerDropDown(spinner)
        dialogButtonConfirm.isEnabled = true
        dialogButtonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
        // Unlike the first-size listener there is no -1 check, so pos must be a valid index into
        // listSize.
        option.element = listSize[pos]
        civSecond.setTextValue(option.element.infoSize.toString().ifEmpty {
            activity.getString(
                R.string.size_text_empty
            )
        })
    }
}
