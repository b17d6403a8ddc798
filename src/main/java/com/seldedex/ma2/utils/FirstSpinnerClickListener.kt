package com.seldedex.ma2.utils

import android.widget.Spinner
import com.seldedex.ma2.utils.catagory.filter.MySize
import com.seldedex.ma2.view.adapter.SpinnerAdapter
import com.seldedex.ma2.view.customview.CustomInputView
import kotlin.jvm.internal.Ref

class FirstSpinnerClickListener(private val spinner: Spinner,
                                private val spinnerAdapter: SpinnerAdapter,
                                private val listSize: List<MySize>,
                                private val option: Ref.ObjectRef<MySize>) : CustomInputView.ClickListener {
    override fun onClickListener() {
        spinner.performClick()
        // Read at click time (the shared list and the Ref), so the latest list and choice are used; indexOf
        // gives -1 when the choice is absent.
        spinnerAdapter.currentCheck = listSize.indexOf(option.element)
    }
}
